package com.solnerix.amelink

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioSystem
import android.os.Looper
import com.alibaba.idst.nui.NativeNui
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLog

/**
 * Plays the host's part for the app: the Flutter side, the user and the device. It starts
 * MainActivity under Robolectric, listens on the event channel and carries out the lines of the
 * file that -Dcalls names, printing each method reply, each event and the bridge's log lines:
 * `call METHOD [JSON arguments]`, `permission allow|deny`, `mic FILE.wav`, `heard TEXT`, `route`
 * and `wait MS`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BuiltInMicAudioRecord::class])
class AskSpeechExample {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var answeredRequest: ShadowActivity.PermissionsRequest? = null

    @Test
    fun run() {
        val calls = File(System.getProperty("calls") ?: error("name the input file with -Dcalls=FILE"))
        ShadowLog.stream = System.out
        val activity = controller.setup().get()
        val messenger = activity.flutterEngine.dartExecutor.binaryMessenger
        messenger.listen(EVENT_CHANNEL_NAME, null) { event -> println("event $event") }
        calls.forEachLine { line ->
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            if (words[0].isEmpty() || words[0].startsWith("#")) return@forEachLine
            println("> ${line.trim()}")
            when (words[0]) {
                "call" -> {
                    val arguments = words.getOrNull(2)?.let { toMap(JSONObject(it)) }
                    messenger.invokeMethod(METHOD_CHANNEL_NAME, MethodCall(words[1], arguments), reply(words[1]))
                }
                "permission" -> answerPermission(activity, words[1] == "allow")
                "mic" -> hearWav(File(calls.parentFile, words[1]))
                "heard" -> NativeNui.heardWords = line.trim().removePrefix("heard").trim()
                "route" -> {
                    val headset = BuiltInMicAudioRecord.inputDevice(AudioSystem.DEVICE_IN_WIRED_HEADSET, 2)
                    BuiltInMicAudioRecord.routedDevice = headset
                    shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).addInputDevice(headset, true)
                }
                "wait" -> pump(words[1].toLong())
                else -> println("unknown command ${words[0]}")
            }
            pump(0)
        }
        pump(300)
        controller.pause().stop().destroy()
        pump(300)
    }

    private fun reply(method: String) = object : MethodChannel.Result {
        override fun success(result: Any?) = println("reply $method: $result")

        override fun notImplemented() = println("reply $method: not implemented")
    }

    private fun answerPermission(activity: MainActivity, allow: Boolean) {
        if (allow) {
            shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        }
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null || request === answeredRequest) {
            println("no permission dialog is open")
            return
        }
        answeredRequest = request
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
        shadowOf(activity).internalCallDispatchActivityResult(
            "@android:requestPermissions:",
            request.requestCode,
            Activity.RESULT_OK,
            data,
        )
    }

    /** From now on the microphone hears the samples of the WAV file, then silence. */
    private fun hearWav(file: File) {
        val samples = wavData(file.readBytes())
        var position = 0
        BuiltInMicAudioRecord.hear = { buffer, offset, size ->
            val count = minOf(size, samples.size - position)
            samples.copyInto(buffer, offset, position, position + count)
            buffer.fill(0, offset + count, offset + size)
            position += count
            size
        }
    }

    private fun wavData(wav: ByteArray): ByteArray {
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        var chunk = 12
        while (chunk + 8 <= wav.size) {
            val size = header.getInt(chunk + 4)
            if (String(wav, chunk, 4, Charsets.US_ASCII) == "data") {
                return wav.copyOfRange(chunk + 8, minOf(wav.size, chunk + 8 + size))
            }
            chunk += 8 + size + (size and 1)
        }
        error("the WAV file has no data chunk")
    }

    private fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { key ->
        when (val value = json.get(key)) {
            is JSONObject -> toMap(value)
            JSONObject.NULL -> null
            else -> value
        }
    }

    /** Runs the main looper, where replies and events arrive, for at least ms milliseconds. */
    private fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    private companion object {
        const val METHOD_CHANNEL_NAME = "com.solnerix.amelink/ask_speech"
        const val EVENT_CHANNEL_NAME = "com.solnerix.amelink/ask_speech_events"
    }
}
