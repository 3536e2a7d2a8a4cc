// Stand-in for the MCH channel SDK's IGPSDKInitObsv (can't be had here).
package com.mchsdk.open;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
