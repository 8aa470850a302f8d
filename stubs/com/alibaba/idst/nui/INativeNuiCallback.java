// A small stand-in for INativeNuiCallback of the Alibaba NUI speech SDK (com.alibaba.idst.nui),
// which no registry serves: what the SDK asks of and tells the app (called on the SDK's own
// threads).
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    /** Fills buffer with up to len bytes of 16-bit mono PCM; returns the count, or below 0 on failure. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    /** The loudness of the latest audio in dB, -160 (silence) to 0 (full scale). */
    void onNuiAudioRMSChanged(float rms);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
