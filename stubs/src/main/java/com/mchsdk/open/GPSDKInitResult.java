// Stand-in for the MCH channel SDK's init result (can't be had here).
package com.mchsdk.open;

public class GPSDKInitResult {
    public int mInitErrCode;

    public GPSDKInitResult(int mInitErrCode) {
        this.mInitErrCode = mInitErrCode;
    }
}
