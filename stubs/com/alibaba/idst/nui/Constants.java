// A small stand-in for Constants of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves: the enums the SDK's calls and callbacks use.
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {
    }

    public enum LogLevel {
        LOG_LEVEL_DEBUG
    }

    /** TYPE_P2T: push to talk, the dialog runs from startDialog until stopDialog. */
    public enum VadMode {
        TYPE_P2T
    }

    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR
    }

    /** What the SDK asks of the app's recorder. */
    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    /** Voiceprint events; this stand-in has no voiceprint engine and sends none. */
    public enum NuiVprEvent {
    }
}
