// A small stand-in for NativeNui of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves. There is no recognition engine: startDialog pulls 20 ms frames of audio
// through the callback's onNuiNeedAudioData on its own thread and reports each frame's loudness
// (onNuiAudioRMSChanged); stopDialog ends that and reports EVENT_ASR_RESULT whose JSON holds, under
// payload.result, the text a test set with setRecognizedText (empty by default). The return
// codes are the SDK's: 0 success, 240005 bad parameters, 240011 not initialized, 140011 a call
// out of turn.
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    private static final int SUCCESS = 0;
    private static final int INVALID_PARAMS = 240005;
    private static final int NOT_INITIALIZED = 240011;
    private static final int WRONG_STATE = 140011;

    private static volatile String recognizedText = "";

    private INativeNuiCallback callback;
    private int sampleRate = 16000;
    private boolean initialized;
    private Thread audioThread;
    private volatile boolean listening;
    private volatile boolean audioFailed;

    /** For tests: the text the next dialogs recognize. */
    public static void setRecognizedText(String text) {
        recognizedText = text == null ? "" : text;
    }

    public synchronized int initialize(INativeNuiCallback callback, String parameters,
                                       Constants.LogLevel level, boolean saveLog) {
        try {
            sampleRate = new JSONObject(parameters).optInt("sample_rate", 16000);
        } catch (JSONException | NullPointerException e) {
            return INVALID_PARAMS;
        }
        this.callback = callback;
        initialized = true;
        return SUCCESS;
    }

    public synchronized int setParams(String params) {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        try {
            new JSONObject(params);
        } catch (JSONException | NullPointerException e) {
            return INVALID_PARAMS;
        }
        return SUCCESS;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        if (audioThread != null) {
            return WRONG_STATE;
        }
        listening = true;
        audioFailed = false;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        audioThread = new Thread(this::pullAudio, "NativeNui-audio");
        audioThread.start();
        return SUCCESS;
    }

    public synchronized int stopDialog() {
        if (!endAudio()) {
            return WRONG_STATE;
        }
        if (!audioFailed) {
            String json;
            try {
                json = new JSONObject().put("payload", new JSONObject().put("result", recognizedText)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, new AsrResult(json));
        }
        return SUCCESS;
    }

    public synchronized int cancelDialog() {
        return endAudio() ? SUCCESS : WRONG_STATE;
    }

    public synchronized int release() {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        endAudio();
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        initialized = false;
        return SUCCESS;
    }

    /** Stops pulling audio and pauses the recorder; false when no dialog was running. */
    private boolean endAudio() {
        if (audioThread == null) {
            return false;
        }
        listening = false;
        try {
            audioThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioThread = null;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        return true;
    }

    private void pullAudio() {
        int frameBytes = sampleRate * 2 / 50;
        byte[] frame = new byte[frameBytes];
        while (listening) {
            int read = callback.onNuiNeedAudioData(frame, frameBytes);
            if (read < 0) {
                // the recorder failed: the dialog ends with an error carrying the recorder's code
                audioFailed = true;
                listening = false;
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, read, 0, null, null);
                return;
            }
            if (read > 1) {
                callback.onNuiAudioRMSChanged(decibels(frame, read));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Loudness of 16-bit little-endian PCM in dB full scale, -160 for silence. */
    private static float decibels(byte[] pcm, int length) {
        int samples = length / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / samples);
        if (rms <= 0) {
            return -160f;
        }
        return (float) Math.max(-160.0, Math.min(0.0, 20 * Math.log10(rms / 32768.0)));
    }
}
