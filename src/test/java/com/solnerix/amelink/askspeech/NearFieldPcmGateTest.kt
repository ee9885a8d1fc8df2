package com.solnerix.amelink.askspeech

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NearFieldPcmGateTest {
    @Test
    fun quietInputStaysSilent() {
        val output = gate(pcm(QUIET to 1000))

        assertTrue(output.all { it == 0.toShort() })
    }

    @Test
    fun loudOnsetOpensOnlyAfterTheAttackAndLetsThePreRollThrough() {
        val input = pcm(QUIET to 200, LOUD to 300)
        val output = gate(input)

        val opened = samples(200 + 80)
        assertTrue(output.copyOfRange(0, opened).all { it == 0.toShort() })
        assertArrayEquals(samples(input).copyOfRange(opened - PRE_ROLL, output.size - PRE_ROLL), output.copyOfRange(opened, output.size))
    }

    @Test
    fun dipShorterThanTheHoldStaysOpen() {
        val input = pcm(LOUD to 200, QUIET to 500, LOUD to 200)
        val output = gate(input)

        assertArrayEquals(samples(input).copyOfRange(0, output.size - PRE_ROLL), output.copyOfRange(PRE_ROLL, output.size))
    }

    @Test
    fun quietLongerThanTheHoldCloses() {
        val input = pcm(LOUD to 200, QUIET to 1000)
        val output = gate(input)

        val closed = samples(200 + 600)
        assertEquals(samples(input)[closed - 1 - PRE_ROLL], output[closed - 1])
        assertTrue(output.copyOfRange(closed, output.size).all { it == 0.toShort() })
    }

    @Test
    fun stateCarriesFromOneBufferToTheNext() {
        val input = pcm(QUIET to 200, LOUD to 300)
        val whole = gate(input)

        val gate = NearFieldPcmGate(RATE)
        input.toList().chunked(322).map { it.toByteArray() }
            .onEach { gate.process(it, it.size) }
            .flatMap { it.toList() }
            .let { assertArrayEquals(whole, samples(it.toByteArray())) }
    }

    @Test
    fun bytesPastLengthAreUntouched() {
        val buffer = pcm(LOUD to 300)
        val tail = buffer.copyOfRange(3200, buffer.size)

        NearFieldPcmGate(RATE).process(buffer, 3200)

        assertTrue(buffer.copyOfRange(0, 3200).all { it == 0.toByte() })
        assertArrayEquals(tail, buffer.copyOfRange(3200, buffer.size))
    }

    private fun gate(input: ByteArray): ShortArray {
        val output = input.copyOf()
        NearFieldPcmGate(RATE).process(output, output.size)
        return samples(output)
    }

    private companion object {
        const val RATE = 16000
        const val PRE_ROLL = RATE * 160 / 1000
        const val QUIET = 100 // about -50 dBFS
        const val LOUD = 8000 // about -12 dBFS

        fun samples(ms: Int) = RATE * ms / 1000

        /** A square wave of each amplitude for its milliseconds, so every 10 ms frame has that level. */
        fun pcm(vararg segments: Pair<Int, Int>): ByteArray {
            val values = segments.flatMap { (amplitude, ms) -> List(samples(ms)) { if (it % 2 == 0) amplitude else -amplitude } }
            return ByteArray(values.size * 2) { (values[it / 2] shr (8 * (it % 2))).toByte() }
        }

        fun samples(pcm: ByteArray) = ShortArray(pcm.size / 2) {
            ((pcm[2 * it].toInt() and 0xFF) or (pcm[2 * it + 1].toInt() shl 8)).toShort()
        }
    }
}
