// Stand-in for the Aliyun NUI SDK's Constants (the SDK and its service can't be had here): only
// the values that the app uses.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_DIALOG_ERROR,
        EVENT_MIC_ERROR,
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_CLOSE,
        STATE_PAUSE,
    }

    public enum NuiVprEvent {}

    public enum VadMode {
        TYPE_P2T,
    }

    public enum LogLevel {
        LOG_LEVEL_NONE;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }
}
