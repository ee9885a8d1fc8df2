// Stand-in for the Aliyun NUI SDK's AsrResult (the SDK can't be had here): the result's JSON text.
package com.alibaba.idst.nui;

public class AsrResult {
    public final String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
