/*
 * Bridges a Flutter method channel and event channel to an Aliyun NativeNui speech recognizer,
 * feeding it microphone PCM from an AudioRecord that this class owns. Permission calls are
 * answered on the caller's thread. Start, stop and cancel are queued on a private worker
 * HandlerThread, and each such call rebuilds the recognizer whenever the locale or config changes.
 * NativeNui drives capture through callbacks: audio-state changes open or close the recorder, data
 * requests read PCM (passing it through an optional near-field gate), and recognition events
 * become "partial", "final", "stopped" or "error" maps. Every event and every method result is
 * posted back to the main looper.
 */
package com.solnerix.amelink.askspeech

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.json.JSONObject

class AliyunAskSpeechBridge(
    private val activity: FlutterFragmentActivity,
    messenger: BinaryMessenger,
) : MethodChannel.MethodCallHandler, EventChannel.StreamHandler, INativeNuiCallback {
    /**
     * Both channels are registered in init and unregistered in dispose; their names live in the
     * companion object.
     */
    private val methodChannel = MethodChannel(messenger, METHOD_CHANNEL_NAME)
    private val eventChannel = EventChannel(messenger, EVENT_CHANNEL_NAME)
    private val mainHandler = Handler(activity.mainLooper)
    /**
     * Start, stop, cancel and dispose are posted to this single thread, so they run one at a time
     * in call order.
     */
    private val workerThread = HandlerThread("aliyun_ask_speech").apply { start() }
    private val workerHandler = Handler(workerThread.looper)
    /**
     * Passed to NativeNui as debug_path; the directory is created eagerly when the bridge is
     * built.
     */
    private val debugDirectory = File(activity.cacheDir, "aliyun_asr_debug").apply { mkdirs() }

    private var eventSink: EventChannel.EventSink? = null
    /**
     * Holds the initialize call's result while the system permission dialog is open;
     * onRequestPermissionsResult answers it and clears it.
     */
    private var pendingInitializeResult: MethodChannel.Result? = null
    private var nativeNui: NativeNui? = null
    private var audioRecord: AudioRecord? = null
    /**
     * Together with activeConfig, this decides whether startListening may reuse the current
     * recognizer or must build a new one.
     */
    private var activeLocaleId: String = "zh_CN"
    private var isInitialized = false
    private var isListening = false
    /**
     * Set by cancelListening so that the recognizer's closing result or error is reported as
     * "stopped", or not reported at all, rather than as text or a failure.
     */
    private var isCancelling = false
    private var activeConfig: AliyunSpeechConfig? = null
    private var acousticEchoCanceler: AcousticEchoCanceler? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var automaticGainControl: AutomaticGainControl? = null
    /**
     * Volatile because it is written on the worker thread and read inside the audio callbacks.
     */
    @Volatile private var preferNearField = false
    /**
     * Null means no route has been seen yet for the current recorder, so the next successful read
     * is treated as a route change.
     */
    private var routedInputId: Int? = null
    @Volatile private var nearFieldGate: NearFieldPcmGate? = null
    /**
     * Raised by onAudioRouteChanged and cleared by the next successful read, which then reapplies
     * the effects even if the input device id has not changed.
     */
    @Volatile private var audioRouteRefreshPending = false

    init {
        methodChannel.setMethodCallHandler(this)
        eventChannel.setStreamHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "hasPermission" -> hasPermission(result)
            "initialize" -> initialize(result)
            "openPermissionSettings" -> openPermissionSettings(result)
            "startListening" -> startListening(call, result)
            "stopListening" -> stopListening(result)
            "cancelListening" -> cancelListening(result)
            else -> result.notImplemented()
        }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onNuiEventCallback(
        nuiEvent: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?,
    ) {
        when (nuiEvent) {
            // Partials are dropped after a cancel so that the UI does not show text from a session
            // the user abandoned.
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                if (!isCancelling) {
                    extractRecognizedText(asrResult)?.let { text ->
                        emitEvent("partial", mapOf("text" to text))
                    }
                }
            }

            // A final result ends the session, so both flags are reset here. Blank or unparsable
            // text, or a cancel in progress, yields "stopped" in place of "final".
            Constants.NuiEvent.EVENT_ASR_RESULT -> {
                val text = if (isCancelling) {
                    null
                } else {
                    extractRecognizedText(asrResult)
                }
                isListening = false
                isCancelling = false
                if (text != null) {
                    emitEvent("final", mapOf("text" to text))
                } else {
                    emitEvent("stopped")
                }
            }

            Constants.NuiEvent.EVENT_DIALOG_ERROR,
            Constants.NuiEvent.EVENT_ASR_ERROR,
            Constants.NuiEvent.EVENT_MIC_ERROR -> {
                // The cancelling flag is read before it is reset, so an error caused by
                // cancelDialog is swallowed while any other error reaches Flutter with the code
                // "aliyun_<resultCode>".
                isListening = false
                val cancelling = isCancelling
                isCancelling = false
                if (!cancelling) {
                    emitEvent(
                        "error",
                        mapOf(
                            "code" to "aliyun_$resultCode",
                            "message" to asrResult?.asrResult.orEmpty(),
                        ),
                    )
                }
            }

            else -> Unit
        }
    }

    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        when (state) {
            // NativeNui opens audio before it asks for data. The recorder is built lazily and
            // started only if it is not already recording, and a failure is only logged because
            // onNuiNeedAudioData will retry the build.
            Constants.AudioState.STATE_OPEN -> {
                runCatching {
                    val record = ensureAudioRecord()
                    if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                        record.startRecording()
                    }
                }.onFailure { error ->
                    logAudio("recorder startFailed=${error.javaClass.simpleName}")
                }
            }

            // Pause is handled like close, so the recorder and its effects are fully released and
            // a later open builds new ones.
            Constants.AudioState.STATE_CLOSE,
            Constants.AudioState.STATE_PAUSE -> {
                closeAudioRecord()
            }
        }
    }

    override fun onNuiAudioRMSChanged(value: Float) {
        emitEvent("sound_level", mapOf("level" to value.toDouble()))
    }

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent) = Unit

    /**
     * Reads up to len bytes into the recognizer's buffer and returns the count, or -1 if no
     * recorder can be built. A positive read first refreshes the route state and then passes the
     * same bytes to the near-field gate, if one is set, before NativeNui sees them. Zero reads are
     * passed through silently, and negative AudioRecord error codes are logged and returned
     * unchanged.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        val record = runCatching { ensureAudioRecord() }.getOrElse { error ->
            logAudio("recorder initializationFailed=${error.javaClass.simpleName}")
            return -1
        }
        val bytesRead = record.read(buffer, 0, len)
        if (bytesRead > 0) {
            updateRecordingRoute(record)
            nearFieldGate?.process(buffer, bytesRead)
        } else if (bytesRead < 0) {
            logAudio("recorder readFailed=$bytesRead")
        }
        return bytesRead
    }

    override fun onNuiLogTrackCallback(level: Constants.LogLevel, log: String) = Unit

    /**
     * Channel handlers are detached at once, but the release is queued behind any pending worker
     * tasks so that it cannot race a start in progress. The thread quits only after that release
     * has run.
     */
    fun dispose() {
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        workerHandler.post {
            releaseRecognizer()
            workerThread.quitSafely()
        }
    }

    /**
     * Only flags the change, because the audio read path picks it up on the next buffer under the
     * recorder lock.
     */
    fun onAudioRouteChanged() {
        audioRouteRefreshPending = true
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ): Boolean {
        // Returns true whenever the request code is this bridge's own, even with no pending
        // result, so the caller treats the callback as handled. Only the first grant entry is
        // checked, because exactly one permission is requested.
        if (requestCode != RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            return false
        }
        val result = pendingInitializeResult ?: return true
        pendingInitializeResult = null
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        finishResult(result, if (granted) "ready" else "permissionDenied")
        return true
    }

    private fun hasPermission(result: MethodChannel.Result) {
        val granted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO,
        ) == PackageManager.PERMISSION_GRANTED
        result.success(granted)
    }

    /**
     * Replies "ready" at once if permission is already held. Otherwise the reply is deferred until
     * onRequestPermissionsResult. A second initialize made while the dialog is open replaces the
     * stored result, so the first caller is never answered.
     */
    private fun initialize(result: MethodChannel.Result) {
        val granted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO,
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            result.success("ready")
            return
        }

        pendingInitializeResult = result
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            RECORD_AUDIO_PERMISSION_REQUEST_CODE,
        )
    }

    private fun openPermissionSettings(result: MethodChannel.Result) {
        // Opens this app's system settings page in a new task, for the case where the user has
        // permanently denied the microphone.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${activity.packageName}"),
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
        result.success(null)
    }

    private fun startListening(call: MethodCall, result: MethodChannel.Result) {
        // The whole start sequence runs on the worker thread, and any thrown exception becomes a
        // "start_failed" event. The Flutter result always gets a Boolean, true only after
        // startDialog succeeds.
        workerHandler.post {
            val success = runCatching {
                val localeId = normalizeLocaleId(call.argument<String>("localeId"))
                val parsedConfig = parseSpeechConfig(call)
                // A null config means it was missing or failed isFresh. Like a failed rebuild, it
                // is reported as error_language_unavailable.
                if (parsedConfig == null) {
                    emitEvent("error", mapOf("code" to "error_language_unavailable"))
                    return@runCatching false
                } else if (!isInitialized || nativeNui == null || activeLocaleId != localeId || activeConfig != parsedConfig) {
                    val initResult = initializeRecognizerForLocale(localeId, parsedConfig)
                    if (initResult != "ready") {
                        emitEvent("error", mapOf("code" to "error_language_unavailable"))
                        return@runCatching false
                    }
                }

                // Guards the case where the recognizer was already up and no rebuild ran, but its
                // state was cleared elsewhere.
                if (!isInitialized || nativeNui == null) {
                    emitEvent("error", mapOf("code" to "not_initialized"))
                    return@runCatching false
                }

                isCancelling = false
                // Read before any recorder is built, because enableVoiceProcessing and
                // updateRecordingRoute both consult it.
                preferNearField = call.argument<Boolean>("preferNearField") ?: false
                val recognizer = nativeNui
                if (recognizer == null) {
                    return@runCatching false
                }
                // Recognition parameters are pushed on every start, not only at initialize, so
                // each dialog uses the current config's sample rate, format and result options.
                val paramsError = recognizer.setParams(buildRecognitionParams())
                if (paramsError != 0) {
                    emitEvent("error", mapOf("code" to "set_params_failed"))
                    return@runCatching false
                }

                val startError = recognizer.startDialog(
                    Constants.VadMode.TYPE_P2T,
                    buildDialogParams(),
                )
                if (startError != 0) {
                    emitEvent("error", mapOf("code" to "start_failed"))
                    return@runCatching false
                }

                // Set only after startDialog returns 0, so that stopListening does not call
                // stopDialog on a session that never began.
                isListening = true
                true
            }.getOrElse {
                emitEvent("error", mapOf("code" to "start_failed"))
                false
            }

            finishResult(result, success)
        }
    }

    /**
     * Returns "ready", "unavailable" (expired or incomplete config) or "error" (NativeNui
     * initialize failed). Any existing recognizer is released in all three cases. Normalizing
     * again is harmless, because every output of normalizeLocaleId maps to itself.
     */
    private fun initializeRecognizerForLocale(localeId: String, config: AliyunSpeechConfig): String {
        val normalizedLocale = normalizeLocaleId(localeId)
        if (!isFresh(config)) {
            releaseRecognizer()
            return "unavailable"
        }

        releaseRecognizer()
        activeLocaleId = normalizedLocale
        // Must be set before buildInitializeParams runs, since that method throws when
        // activeConfig is null.
        activeConfig = config

        val recognizer = NativeNui()
        val initializeError = recognizer.initialize(
            this,
            buildInitializeParams(),
            Constants.LogLevel.LOG_LEVEL_NONE,
            false,
        )
        // The failed instance is stored briefly only so that releaseRecognizer releases it. The
        // method then leaves isInitialized false and activeConfig null.
        if (initializeError != 0) {
            nativeNui = recognizer
            releaseRecognizer()
            return "error"
        }
        nativeNui = recognizer
        isInitialized = true
        return "ready"
    }

    private fun stopListening(result: MethodChannel.Result) {
        workerHandler.post {
            runCatching {
                // stopDialog asks the recognizer to finish, and the final text arrives later
                // through EVENT_ASR_RESULT. Exceptions are ignored, and the result is always
                // answered with null.
                if (isListening) {
                    nativeNui?.stopDialog()
                }
            }
            finishResult(result, null)
        }
    }

    private fun cancelListening(result: MethodChannel.Result) {
        workerHandler.post {
            runCatching {
                // Flags are set before cancelDialog so that any result or error callback it
                // triggers already sees the cancel. The recorder is then closed directly instead
                // of waiting for an audio-state callback.
                isCancelling = true
                isListening = false
                nativeNui?.cancelDialog()
                closeAudioRecord()
            }
            finishResult(result, null)
        }
    }

    /**
     * Resets every session flag and the config, so the next startListening must rebuild. Release
     * failures are ignored so that the recorder still gets closed.
     */
    private fun releaseRecognizer() {
        isListening = false
        isInitialized = false
        isCancelling = false
        activeConfig = null
        runCatching { nativeNui?.release() }
        nativeNui = null
        closeAudioRecord()
    }

    /**
     * Shares the instance lock with ensureAudioRecord and updateRecordingRoute, so the recorder
     * and its effects are not swapped while another caller is using them.
     */
    @Synchronized
    private fun closeAudioRecord() {
        nearFieldGate = null
        routedInputId = null
        // With no recorder, any effects left over are still released before returning.
        val record = audioRecord ?: run {
            releaseVoiceProcessing()
            return
        }
        runCatching {
            if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
            }
        }
        releaseVoiceProcessing()
        record.release()
        audioRecord = null
    }

    @Synchronized
    private fun ensureAudioRecord(): AudioRecord {
        audioRecord?.let { existing ->
            if (existing.state == AudioRecord.STATE_INITIALIZED) {
                return existing
            }
        }

        val sampleRate = activeConfig?.sampleRate ?: DEFAULT_SAMPLE_RATE
        val minBuffer = AudioRecord.getMinBufferSize(
            sampleRate,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        )
        val bufferSize = maxOf(minBuffer, sampleRate / 5) // 100 ms
        val record = createInitializedAudioRecord(sampleRate, bufferSize)
            ?: throw IllegalStateException("AudioRecord initialization failed")
        // Effects are attached to the new session and routedInputId is reset, so that the first
        // read logs the route and decides on the near-field gate.
        enableVoiceProcessing(record.audioSessionId)
        audioRecord = record
        routedInputId = null
        logAudio(
            "recorder source=${audioSourceName(record.audioSource)} sampleRate=${record.sampleRate} " +
                "channels=${record.channelCount} preferNearField=$preferNearField " +
                "openDbfs=-38.0 closeDbfs=-44.0 attackMs=80 preRollMs=160 holdMs=600"
        )
        return record
    }

    @Synchronized
    private fun updateRecordingRoute(record: AudioRecord) {
        // Ignores reads from a recorder that has already been replaced or closed.
        if (audioRecord !== record) {
            return
        }
        val inputDevice = record.routedDevice
        // A missing routed device is recorded as -1, so a later move to a real device still counts
        // as a change.
        val inputId = inputDevice?.id ?: -1
        val routeChanged = routedInputId != inputId
        if (!routeChanged && !audioRouteRefreshPending) {
            return
        }
        audioRouteRefreshPending = false
        routedInputId = inputId

        // The gate is used only when near-field capture was requested and the input really is the
        // built-in mic. A headset route therefore gets no gate and keeps AGC.
        val useNearFieldGate = preferNearField && inputDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_MIC
        if (routeChanged) {
            // The gate is rebuilt only when the device id changes. A pending refresh on the same
            // device keeps the existing gate and only reapplies the effect states.
            nearFieldGate = if (useNearFieldGate) NearFieldPcmGate(record.sampleRate) else null
        }
        setAudioEffectEnabled("AEC", acousticEchoCanceler, enabled = true)
        setAudioEffectEnabled("NS", noiseSuppressor, enabled = true)
        setAudioEffectEnabled("AGC", automaticGainControl, enabled = !useNearFieldGate)

        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The output device is used only for logging. Before Android S it is inferred from the SCO
        // and speakerphone flags, with the earpiece as the fallback.
        val outputType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.communicationDevice?.type
        } else {
            when {
                audioManager.isBluetoothScoOn -> AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                audioManager.isSpeakerphoneOn -> AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                else -> AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
            }
        }
        logAudio(
            "route input=${audioDeviceName(inputDevice?.type)} output=${audioDeviceName(outputType)} " +
                "audioMode=${audioManager.mode} nearFieldGate=$useNearFieldGate " +
                "AEC=${effectState(acousticEchoCanceler)} NS=${effectState(noiseSuppressor)} " +
                "AGC=${effectState(automaticGainControl)}"
        )
    }

    /**
     * Tries the sources in order and returns the first AudioRecord that reaches STATE_INITIALIZED.
     * Instances that fail are released, and null comes back when all three fail.
     */
    private fun createInitializedAudioRecord(sampleRate: Int, bufferSize: Int): AudioRecord? {
        val sources = listOf(
            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.DEFAULT,
        )
        for (source in sources) {
            val record = runCatching {
                AudioRecord(
                    source,
                    sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                )
            }.onFailure { error ->
                logAudio("source=${audioSourceName(source)} createFailed=${error.javaClass.simpleName}")
            }.getOrNull()
            if (record != null) {
                if (record.state == AudioRecord.STATE_INITIALIZED) {
                    return record
                }
                logAudio("source=${audioSourceName(source)} initializationFailed state=${record.state}")
                record.release()
            }
        }
        return null
    }

    private fun enableVoiceProcessing(audioSessionId: Int) {
        // Any effects from an earlier session are released first, so each recorder owns exactly
        // one set.
        releaseVoiceProcessing()
        acousticEchoCanceler = createAudioEffect(
            name = "AEC",
            available = AcousticEchoCanceler::isAvailable,
            create = { AcousticEchoCanceler.create(audioSessionId) },
            enabled = true,
        )
        noiseSuppressor = createAudioEffect(
            name = "NS",
            available = NoiseSuppressor::isAvailable,
            create = { NoiseSuppressor.create(audioSessionId) },
            enabled = true,
        )
        // AGC stays off when near-field capture is preferred.
        val enableAgcForCustomMic = !preferNearField
        automaticGainControl = createAudioEffect(
            name = "AGC",
            available = AutomaticGainControl::isAvailable,
            create = { AutomaticGainControl.create(audioSessionId) },
            enabled = enableAgcForCustomMic,
        )
    }

    /**
     * Returns null when the effect is unavailable, when create returns null, or when construction
     * throws, and a partly created effect is released on exceptions. The early return inside try
     * returns from the whole function.
     */
    private fun <T : AudioEffect> createAudioEffect(
        name: String,
        available: () -> Boolean,
        create: () -> T?,
        enabled: Boolean,
    ): T? {
        var effect: T? = null
        return try {
            if (!available()) {
                logAudio("effect=$name available=false requested=$enabled actual=unknown")
                return null
            }
            effect = create()
            if (effect == null) {
                logAudio("effect=$name available=true created=false requested=$enabled actual=unknown")
            } else {
                setAudioEffectEnabled(name, effect, enabled)
            }
            effect
        } catch (error: Exception) {
            logAudio("effect=$name createFailed=${error.javaClass.simpleName}")
            effect?.release()
            null
        }
    }

    /**
     * Enable failures are logged and not thrown, so an effect that refuses control never aborts
     * capture.
     */
    private fun setAudioEffectEnabled(name: String, effect: AudioEffect?, enabled: Boolean) {
        if (effect == null) {
            return
        }
        try {
            val status = effect.setEnabled(enabled)
            logAudio("effect=$name requested=$enabled status=$status actual=${effect.enabled} hasControl=${effect.hasControl()}")
        } catch (error: Exception) {
            logAudio("effect=$name requested=$enabled updateFailed=${error.javaClass.simpleName}")
        }
    }

    private fun releaseVoiceProcessing() {
        acousticEchoCanceler?.release()
        acousticEchoCanceler = null
        noiseSuppressor?.release()
        noiseSuppressor = null
        automaticGainControl?.release()
        automaticGainControl = null
    }

    /**
     * Formats an effect's state for the route log, and yields "unknown" if querying the effect
     * throws.
     */
    private fun effectState(effect: AudioEffect?): String {
        if (effect == null) {
            return "unavailable"
        }
        return try {
            "${effect.enabled}(control=${effect.hasControl()})"
        } catch (error: Exception) {
            "unknown"
        }
    }

    private fun audioSourceName(source: Int): String = when (source) {
        MediaRecorder.AudioSource.DEFAULT -> "DEFAULT"
        MediaRecorder.AudioSource.MIC -> "MIC"
        MediaRecorder.AudioSource.VOICE_COMMUNICATION -> "VOICE_COMMUNICATION"
        else -> "type_$source"
    }

    private fun audioDeviceName(type: Int?): String = when (type) {
        null -> "unknown"
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "EARPIECE"
        AudioDeviceInfo.TYPE_BUILTIN_MIC -> "BUILTIN_MIC"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "SPEAKER"
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "WIRED_HEADSET"
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "BLUETOOTH_SCO"
        AudioDeviceInfo.TYPE_BLE_HEADSET -> "BLE_HEADSET"
        AudioDeviceInfo.TYPE_BLE_SPEAKER -> "BLE_SPEAKER"
        else -> "type_$type"
    }

    private fun logAudio(message: String) {
        Log.d(AUDIO_LOG_TAG, message)
    }

    /**
     * Pulls payload.result out of the recognizer's JSON. Missing fields, blank text and malformed
     * JSON all give null, which callers treat as no text.
     */
    private fun extractRecognizedText(asrResult: AsrResult?): String? {
        val rawJson = asrResult?.asrResult ?: return null
        return runCatching {
            JSONObject(rawJson)
                .optJSONObject("payload")
                ?.optString("result")
                .orEmpty()
                .trim()
                .ifBlank { null }
        }.getOrNull()
    }

    /**
     * Called only while building a recognizer. ANDROID_ID is sent as the device id, with a fixed
     * fallback when it is null.
     */
    private fun buildInitializeParams(): String {
        val config = activeConfig ?: throw IllegalStateException("Aliyun speech config not ready")
        return JSONObject()
            .put("app_key", config.appkey)
            .put("token", config.token)
            .put("device_id", Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: "android_device")
            .put("url", config.url)
            .put("debug_path", debugDirectory.absolutePath)
            .put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE).toString())
            .put("service_mode", "4")
            .toString()
    }

    private fun buildDialogParams(): String {
        val config = activeConfig ?: throw IllegalStateException("Aliyun speech config not ready")
        return JSONObject()
            .put("token", config.token)
            .put("app_key", config.appkey)
            .toString()
    }

    /**
     * Voice detection is always on, while the other switches, the sample rate and the format come
     * from the Flutter config.
     */
    private fun buildRecognitionParams(): String {
        val config = activeConfig ?: throw IllegalStateException("Aliyun speech config not ready")
        val nlsConfig = JSONObject()
            .put("enable_intermediate_result", config.enableIntermediateResult)
            .put("enable_punctuation_prediction", config.enablePunctuationPrediction)
            .put("enable_inverse_text_normalization", config.enableInverseTextNormalization)
            .put("sample_rate", config.sampleRate)
            .put("sr_format", config.format)
            .put("enable_voice_detection", true)
        return JSONObject()
            .put("nls_config", nlsConfig)
            .put("service_type", 0)
            .toString()
    }

    /**
     * Folds the spellings Flutter may send into the five locale ids used here. Any other value,
     * including null, becomes zh_CN.
     */
    private fun normalizeLocaleId(localeId: String?): String {
        return when (localeId) {
            "zh-Hant", "zh_Hant", "zh-HK", "zh_HK", "zh-MO", "zh_MO", "zh_TW" -> "zh_TW"
            "en", "en-US", "en_US" -> "en_US"
            "ja", "ja-JP", "ja_JP" -> "ja_JP"
            "ko", "ko-KR", "ko_KR" -> "ko_KR"
            else -> "zh_CN"
        }
    }

    /**
     * Missing fields fall back to defaults: "pcm" format, 16000 Hz, and true for all three
     * switches. A config missing credentials or near expiry is rejected as null.
     */
    private fun parseSpeechConfig(call: MethodCall): AliyunSpeechConfig? {
        val raw = call.argument<Map<*, *>>("config") ?: return null
        val config = AliyunSpeechConfig(
            appkey = raw.stringValue("appkey"),
            token = raw.stringValue("token"),
            expireTimeSeconds = raw.longValue("expireTime"),
            url = raw.stringValue("url"),
            format = raw.stringValue("format", "pcm"),
            sampleRate = raw.intValue("sampleRate", DEFAULT_SAMPLE_RATE),
            enableIntermediateResult = raw.boolValue("enableIntermediateResult", true),
            enablePunctuationPrediction = raw.boolValue("enablePunctuationPrediction", true),
            enableInverseTextNormalization = raw.boolValue("enableInverseTextNormalization", true),
        )
        return if (isFresh(config)) config else null
    }

    /**
     * Requires a non-blank appkey, token and url, and more than TOKEN_REFRESH_BEFORE_SECONDS of
     * life left. For example, a token expiring 299 seconds from now fails, while one expiring 301
     * seconds from now passes. A missing expireTime defaults to 0 and always fails.
     */
    private fun isFresh(config: AliyunSpeechConfig): Boolean {
        if (config.appkey.isBlank() || config.token.isBlank() || config.url.isBlank()) {
            return false
        }
        val nowSeconds = System.currentTimeMillis() / 1000
        return config.expireTimeSeconds - nowSeconds > TOKEN_REFRESH_BEFORE_SECONDS
    }

    /**
     * Non-string values are converted with toString, and blank text falls back to the default.
     */
    private fun Map<*, *>.stringValue(key: String, fallback: String = ""): String {
        val value = this[key] ?: return fallback
        val text = value.toString().trim()
        return text.ifEmpty { fallback }
    }

    /**
     * Zero, negative and unparsable values all fall back, so a sampleRate of "0" yields 16000.
     */
    private fun Map<*, *>.intValue(key: String, fallback: Int): Int {
        val value = when (val raw = this[key]) {
            is Number -> raw.toInt()
            is String -> raw.toIntOrNull() ?: fallback
            else -> fallback
        }
        return if (value > 0) value else fallback
    }

    /**
     * Floating-point numbers are truncated toward zero.
     */
    private fun Map<*, *>.longValue(key: String, fallback: Long = 0L): Long {
        return when (val raw = this[key]) {
            is Number -> raw.toLong()
            is String -> raw.toLongOrNull() ?: fallback
            else -> fallback
        }
    }

    /**
     * Accepts Booleans, numbers (non-zero is true) and the strings true/false/1/0 in any case.
     * Anything else, such as "yes", uses the fallback.
     */
    private fun Map<*, *>.boolValue(key: String, fallback: Boolean): Boolean {
        return when (val raw = this[key]) {
            is Boolean -> raw
            is Number -> raw.toInt() != 0
            is String -> when (raw.trim().lowercase()) {
                "1", "true" -> true
                "0", "false" -> false
                else -> fallback
            }
            else -> fallback
        }
    }

    private fun emitEvent(type: String, payload: Map<String, Any?> = emptyMap()) {
        // Events are dropped while no Dart listener is attached. The sink is captured now, so a
        // later onCancel does not affect an event already queued.
        val sink = eventSink ?: return
        // The type key is written first, so a "type" key in the payload would override it.
        val event = HashMap<String, Any?>(payload.size + 1).apply {
            put("type", type)
            putAll(payload)
        }
        // EventSink must be called on the platform main thread, and events come from worker and
        // recognizer callbacks.
        mainHandler.post {
            sink.success(event)
        }
    }

    /**
     * Results are answered on the main thread for the same reason as events, since most callers
     * run on the worker thread.
     */
    private fun finishResult(result: MethodChannel.Result, value: Any?) {
        mainHandler.post {
            result.success(value)
        }
    }

    companion object {
        private const val METHOD_CHANNEL_NAME = "com.solnerix.amelink/ask_speech"
        private const val EVENT_CHANNEL_NAME = "com.solnerix.amelink/ask_speech_events"
        private const val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 42031
        private const val TOKEN_REFRESH_BEFORE_SECONDS = 300L
        private const val DEFAULT_SAMPLE_RATE = 16000
        private const val AUDIO_LOG_TAG = "CallAudio"
    }
}
