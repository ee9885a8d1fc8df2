// Stand-in for the Aliyun NUI SDK's callback interface (the SDK can't be had here): the callbacks
// that the app implements.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(
            Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float value);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);

    void onNuiLogTrackCallback(Constants.LogLevel level, String log);
}
