package com.solnerix.amelink

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioSystem
import android.media.audiofx.AudioEffect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.alibaba.idst.nui.NativeNui
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BuiltInMicAudioRecord::class])
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val messenger = activity.flutterEngine.dartExecutor.binaryMessenger
    private val events = mutableListOf<Map<*, *>>()

    @Before
    fun listen() {
        messenger.listen(EVENT_CHANNEL_NAME, null) { events += it as Map<*, *> }
    }

    @After
    fun finish() {
        if (!activity.isDestroyed) {
            controller.pause().stop().destroy()
        }
        NativeNui.heardWords = ""
        BuiltInMicAudioRecord.hear = BuiltInMicAudioRecord::silence
        NativeNui.lastInitializeParams = null
    }

    @Test
    fun hasPermissionAnswersWhetherRecordAudioIsGranted() {
        assertEquals(false, call("hasPermission"))

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

        assertEquals(true, call("hasPermission"))
    }

    @Test
    fun initializeAsksForThePermissionAndAnswersReadyOnceGranted() {
        val replies = send("initialize")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(listOf("ready"), awaitReplies(replies))
        assertEquals("ready", call("initialize"))
    }

    @Test
    fun initializeAnswersPermissionDeniedOnDenyOrEmptyResultAndLeavesOtherRequestCodes() {
        for (grantResults in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            val replies = send("initialize")
            val request = shadowOf(activity).lastRequestedPermission

            activity.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantResults)

            assertEquals(listOf("permissionDenied"), awaitReplies(replies))
        }
    }

    @Test
    fun openPermissionSettingsShowsTheAppsDetails() {
        assertNull(call("openPermissionSettings"))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.solnerix.amelink"), intent.data)
    }

    @Test
    fun startListeningInitialisesTheRecognizerWithTheConfigAndSendsSoundLevels() {
        assertEquals(true, call("startListening", listening(config(appkey = "start-key"))))

        val params = JSONObject(NativeNui.lastInitializeParams!!)
        assertEquals(listOf("start-key", "token", "wss://localhost/ws"), listOf(params["app_key"], params["token"], params["url"]))
        waitFor { events.any { it["type"] == "sound_level" } }
    }

    @Test
    fun startListeningRefusesAnExpiredBlankOrMissingConfigEvenAfterAStart() {
        call("startListening", listening())
        call("cancelListening")

        val stale = listOf(config(expireTime = nowSeconds() + 300), config(appkey = " "), null)
        for (config in stale) {
            events.clear()
            assertEquals(false, call("startListening", listening(config)))
            assertEquals(listOf("error_language_unavailable"), events.map { it["code"] })
        }
    }

    @Test
    fun startListeningKeepsTheRecognizerForAnEqualConfigAndReplacesItForAChangedOne() {
        val same = listening()
        call("startListening", same)
        call("cancelListening")
        val first = bridge().field("nativeNui")

        call("startListening", same)
        call("cancelListening")
        assertSame(first, bridge().field("nativeNui"))

        call("startListening", listening(config(appkey = "other-key")))
        assertNotSame(first, bridge().field("nativeNui"))
    }

    @Test
    fun stopListeningSendsTheHeardWordsAsFinal() {
        NativeNui.heardWords = "turn on the lights"
        call("startListening", listening())
        waitFor { events.any { it["type"] == "sound_level" } }

        assertNull(call("stopListening"))

        waitFor { events.any { it["type"] == "final" } }
        assertEquals("turn on the lights", events.single { it["type"] == "final" }["text"])
    }

    @Test
    fun stopListeningSendsStoppedWhenNothingWasHeard() {
        call("startListening", listening())
        waitFor { events.any { it["type"] == "sound_level" } }

        call("stopListening")

        waitFor { events.any { it["type"] == "stopped" } }
        assertFalse(events.any { it["type"] == "final" })
    }

    @Test
    fun cancelListeningSendsNoTextNorErrorAndClosesTheRecorder() {
        NativeNui.heardWords = "never mind"
        call("startListening", listening(config(enableIntermediateResult = false)))
        waitFor { events.any { it["type"] == "sound_level" } }
        assertNotNull(bridge().field("audioRecord"))

        assertNull(call("cancelListening"))
        pump(300)

        assertTrue(events.all { it["type"] == "sound_level" })
        assertNull(bridge().field("audioRecord"))
    }

    @Test
    fun nearFieldGateSilencesQuietInputOnTheBuiltInMicOnlyWhenPreferred() {
        ShadowAudioEffect.addEffect(
            AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_AGC.toString(), UUID.randomUUID().toString(), AudioEffect.EFFECT_INSERT, "AGC", "test"),
        )
        BuiltInMicAudioRecord.hear = { buffer, offset, size ->
            for (index in offset until offset + size step 2) {
                buffer[index] = if (index % 4 == 0) 100 else -100
                buffer[index + 1] = if (index % 4 == 0) 0 else -1
            }
            size
        }

        val (gatedLevels, gatedAgcEnabled) = listenTo(preferNearField = true)
        assertEquals(listOf(Double.NEGATIVE_INFINITY), gatedLevels.distinct())
        assertFalse(gatedAgcEnabled)

        val (levels, agcEnabled) = listenTo(preferNearField = false)
        assertTrue(levels.all { Math.abs(it - QUIET_DBFS) < 0.01 })
        assertTrue(agcEnabled)
    }

    @Test
    fun addedInputDeviceMakesTheBridgeCheckTheRouteAgain() {
        call("startListening", listening())
        waitFor { routeLogs() == 1 }

        val headset = BuiltInMicAudioRecord.inputDevice(AudioSystem.DEVICE_IN_WIRED_HEADSET, 2)
        shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).addInputDevice(headset, true)

        waitFor { routeLogs() == 2 }
    }

    @Test
    fun recognizerErrorsReachTheEventsOnlyWhileDartListens() {
        BuiltInMicAudioRecord.hear = { _, _, _ -> AudioRecord.ERROR_INVALID_OPERATION }
        call("startListening", listening())
        waitFor { events.any { it["type"] == "error" } }
        assertEquals("aliyun_${AudioRecord.ERROR_INVALID_OPERATION}", events.single { it["type"] == "error" }["code"])

        events.clear()
        messenger.cancel(EVENT_CHANNEL_NAME, null)
        assertEquals(false, call("startListening", listening(null)))
        pump(100)
        assertTrue(events.isEmpty())
    }

    @Test
    fun destroyedActivityNoLongerAnswersTheMethodChannel() {
        controller.pause().stop().destroy()

        assertEquals(NOT_IMPLEMENTED, call("hasPermission"))
    }

    /** The sound levels of a short dialog, and whether the bridge's route check turned AGC on. */
    private fun listenTo(preferNearField: Boolean): Pair<List<Double>, Boolean> {
        events.clear()
        call("startListening", listening(preferNearField = preferNearField))
        waitFor { events.count { it["type"] == "sound_level" } >= 3 }
        val agcEnabled = ShadowLog.getLogsForTag("CallAudio").last { it.msg.startsWith("route ") }.msg.contains("AGC=true")
        call("cancelListening")
        return events.filter { it["type"] == "sound_level" }.map { it["level"] as Double } to agcEnabled
    }

    private fun routeLogs() = ShadowLog.getLogsForTag("CallAudio").count { it.msg.startsWith("route ") }

    private fun bridge(): Any = activity.field("askSpeechBridge")!!

    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun send(method: String, arguments: Map<String, Any?>? = null): List<Any?> {
        val replies = mutableListOf<Any?>()
        messenger.invokeMethod(
            METHOD_CHANNEL_NAME,
            MethodCall(method, arguments),
            object : MethodChannel.Result {
                override fun success(result: Any?) {
                    replies += result
                }

                override fun notImplemented() {
                    replies += NOT_IMPLEMENTED
                }
            },
        )
        return replies
    }

    private fun call(method: String, arguments: Map<String, Any?>? = null): Any? = awaitReplies(send(method, arguments)).single()

    private fun awaitReplies(replies: List<Any?>): List<Any?> {
        waitFor { replies.isNotEmpty() }
        return replies
    }

    /** Runs the main looper, where replies and events arrive, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        } while (!condition())
    }

    private fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() >= end }
    }

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    private fun config(
        appkey: String = "key",
        expireTime: Long = nowSeconds() + 3600,
        enableIntermediateResult: Boolean = true,
    ): Map<String, Any?> = mapOf(
        "appkey" to appkey,
        "token" to "token",
        "expireTime" to expireTime,
        "url" to "wss://localhost/ws",
        "enableIntermediateResult" to enableIntermediateResult,
    )

    private fun listening(config: Map<String, Any?>? = config(), preferNearField: Boolean = false): Map<String, Any?> =
        mapOf("localeId" to "en-US", "preferNearField" to preferNearField, "config" to config)

    private companion object {
        const val METHOD_CHANNEL_NAME = "com.solnerix.amelink/ask_speech"
        const val EVENT_CHANNEL_NAME = "com.solnerix.amelink/ask_speech_events"
        const val NOT_IMPLEMENTED = "notImplemented"
        const val QUIET_DBFS = -50.3090 // 20 log10(100 / 32768)
    }
}
