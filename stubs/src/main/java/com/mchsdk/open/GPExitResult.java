// Stand-in for the MCH channel SDK's exit-dialog result (can't be had here).
package com.mchsdk.open;

public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
