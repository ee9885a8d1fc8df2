package com.solnerix.amelink

import android.media.AudioDeviceInfo
import android.media.AudioRecord
import android.media.AudioSystem
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.util.ReflectionHelpers

/**
 * The example's device: a Robolectric shadow of AudioRecord whose input is routed to the built-in
 * microphone (Robolectric's own shadow reports no routed device) and which reads what [hear] gives.
 */
@Implements(AudioRecord::class)
class BuiltInMicAudioRecord {
    @Implementation
    fun native_read_in_byte_array(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int =
        hear(audioData, offsetInBytes, sizeInBytes)

    @Implementation
    fun getRoutedDevice(): AudioDeviceInfo = routedDevice

    companion object {
        @Volatile
        var routedDevice: AudioDeviceInfo = inputDevice(AudioSystem.DEVICE_IN_BUILTIN_MIC, 1)

        /** Fills size bytes of the buffer from offset and returns the count read, or a negative error code. */
        @Volatile
        var hear: (ByteArray, Int, Int) -> Int = ::silence

        /** An input device with its own id: AudioDeviceInfoBuilder makes only output types, all with id 0. */
        fun inputDevice(internalType: Int, id: Int): AudioDeviceInfo {
            val device = AudioDeviceInfoBuilder.newBuilder().build()
            val port = ReflectionHelpers.getField<Any>(device, "mPort")
            ReflectionHelpers.setField(port, "mType", internalType)
            ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(port, "mHandle"), "mId", id)
            return device
        }

        fun silence(buffer: ByteArray, offset: Int, size: Int): Int {
            buffer.fill(0, offset, offset + size)
            return size
        }
    }
}
