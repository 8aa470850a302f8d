// A small stand-in for AsrResult of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves: one recognition result as JSON text, the text under payload.result.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
