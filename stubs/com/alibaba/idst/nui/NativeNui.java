// Stand-in for the Aliyun NUI SDK's NativeNui, a native library that recognises speech on Aliyun's
// servers; neither can be had here. It checks its parameters, pulls 100 ms chunks of audio through
// the callback at the pace of real time and reports each chunk's level, but recognises no speech:
// the words that the service hears are the setting heardWords, empty until the example or a test
// sets it, and lastInitializeParams shows them what it was last initialised with.
package com.alibaba.idst.nui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    /** The words that the speech service hears, separated by spaces. */
    public static volatile String heardWords = "";
    /** The JSON parameters of the last successful initialize. */
    public static volatile String lastInitializeParams;

    private static final int CHUNK_MS = 100;
    private static final int FAILED = 1;

    private final AtomicReference<Thread> dialog = new AtomicReference<>();
    private volatile INativeNuiCallback callback;
    private volatile int sampleRate = 16000;
    private volatile boolean intermediateResult;

    public int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject json = new JSONObject(params);
            for (String key : new String[] {"app_key", "token", "url"}) {
                if (json.optString(key).trim().isEmpty()) {
                    return FAILED;
                }
            }
        } catch (JSONException e) {
            return FAILED;
        }
        this.callback = callback;
        lastInitializeParams = params;
        return 0;
    }

    public int setParams(String params) {
        try {
            JSONObject nlsConfig = new JSONObject(params).getJSONObject("nls_config");
            sampleRate = nlsConfig.optInt("sample_rate", 16000);
            intermediateResult = nlsConfig.optBoolean("enable_intermediate_result");
            return 0;
        } catch (JSONException e) {
            return FAILED;
        }
    }

    public int startDialog(Constants.VadMode mode, String params) {
        INativeNuiCallback target = callback;
        Thread pulling = new Thread(() -> pullAudio(target), "nui_dialog");
        if (target == null || !dialog.compareAndSet(null, pulling)) {
            return FAILED;
        }
        target.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        pulling.start();
        return 0;
    }

    /** Ends the pulling, closes the audio and reports all of the words heard. */
    public int stopDialog() {
        return endDialog(Constants.NuiEvent.EVENT_ASR_RESULT);
    }

    /** Ends the pulling and closes the audio with no result. */
    public int cancelDialog() {
        return endDialog(null);
    }

    public int release() {
        cancelDialog();
        callback = null;
        return 0;
    }

    private int endDialog(Constants.NuiEvent event) {
        Thread pulling = dialog.getAndSet(null);
        if (pulling == null) {
            return FAILED;
        }
        LockSupport.unpark(pulling);
        try {
            pulling.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String[] words = words();
        end(callback, event, 0, result(words, words.length));
        return 0;
    }

    private void pullAudio(INativeNuiCallback target) {
        int length = sampleRate * CHUNK_MS / 1000 * 2;
        byte[] chunk = new byte[length];
        int wordsSent = 0;
        long next = System.nanoTime();
        while (dialog.get() == Thread.currentThread()) {
            int count = target.onNuiNeedAudioData(chunk, length);
            if (count < 0) {
                if (dialog.compareAndSet(Thread.currentThread(), null)) {
                    end(target, Constants.NuiEvent.EVENT_MIC_ERROR, count, null);
                }
                return;
            }
            target.onNuiAudioRMSChanged(level(chunk, count));
            String[] words = words();
            if (intermediateResult && wordsSent < words.length) {
                wordsSent++;
                target.onNuiEventCallback(
                        Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result(words, wordsSent));
            }
            next += CHUNK_MS * 1_000_000L;
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    private static void end(INativeNuiCallback target, Constants.NuiEvent event, int code, AsrResult result) {
        target.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        if (event != null) {
            target.onNuiEventCallback(event, code, 0, null, result);
        }
    }

    private static String[] words() {
        String text = heardWords.trim();
        return text.isEmpty() ? new String[0] : text.split("\\s+");
    }

    private static AsrResult result(String[] words, int count) {
        String text = String.join(" ", Arrays.copyOf(words, count));
        return new AsrResult("{\"payload\":{\"result\":" + JSONObject.quote(text) + "}}");
    }

    /** The level in dBFS of the first count bytes of 16-bit little-endian PCM. */
    private static float level(byte[] chunk, int count) {
        int samples = count / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((chunk[2 * i] & 0xFF) | (chunk[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        return (float) (20 * Math.log10(Math.sqrt(sum / Math.max(samples, 1)) / 32768));
    }
}
