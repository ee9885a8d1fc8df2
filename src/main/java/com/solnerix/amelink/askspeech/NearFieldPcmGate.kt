package com.solnerix.amelink.askspeech

import kotlin.math.log10
import kotlin.math.sqrt

/**
 * A noise gate for near-field speech on 16-bit little-endian mono PCM, applied in place.
 *
 * The level is measured over 10 ms frames. The gate opens once it stays at or above -38 dBFS for
 * 80 ms and closes once it stays below -44 dBFS for 600 ms; a level between the two keeps the
 * state. The output lags the input by a 160 ms pre-roll, so the onset of speech before the gate
 * opened still passes, and is silence while the gate is closed. A new gate starts closed, and its
 * state carries from one buffer to the next.
 */
class NearFieldPcmGate(sampleRate: Int) {
    private val frameSamples = sampleRate * FRAME_MS / 1000
    private val preRoll = ShortArray(sampleRate * PRE_ROLL_MS / 1000)
    private var preRollIndex = 0
    private var frameEnergy = 0.0
    private var frameSampleCount = 0
    private var loudMs = 0
    private var quietMs = 0
    private var isOpen = false

    /** Gates the first [length] bytes of [buffer]; the bytes past them are left untouched. */
    fun process(buffer: ByteArray, length: Int) {
        var index = 0
        while (index + 1 < length) {
            val sample = ((buffer[index].toInt() and 0xFF) or (buffer[index + 1].toInt() shl 8)).toShort()
            val delayed = preRoll[preRollIndex]
            preRoll[preRollIndex] = sample
            preRollIndex = (preRollIndex + 1) % preRoll.size
            val output = if (isOpen) delayed.toInt() else 0
            buffer[index] = output.toByte()
            buffer[index + 1] = (output shr 8).toByte()
            frameEnergy += sample.toDouble() * sample
            if (++frameSampleCount == frameSamples) {
                endFrame()
            }
            index += 2
        }
    }

    private fun endFrame() {
        val levelDbfs = 20 * log10(sqrt(frameEnergy / frameSampleCount) / FULL_SCALE)
        frameEnergy = 0.0
        frameSampleCount = 0
        when {
            levelDbfs >= OPEN_DBFS -> {
                quietMs = 0
                loudMs += FRAME_MS
                if (loudMs >= ATTACK_MS) {
                    isOpen = true
                }
            }

            levelDbfs < CLOSE_DBFS -> {
                loudMs = 0
                quietMs += FRAME_MS
                if (quietMs >= HOLD_MS) {
                    isOpen = false
                }
            }

            else -> {
                loudMs = 0
                quietMs = 0
            }
        }
    }

    private companion object {
        const val FRAME_MS = 10
        const val OPEN_DBFS = -38.0
        const val CLOSE_DBFS = -44.0
        const val ATTACK_MS = 80
        const val HOLD_MS = 600
        const val PRE_ROLL_MS = 160
        const val FULL_SCALE = 32768.0
    }
}
