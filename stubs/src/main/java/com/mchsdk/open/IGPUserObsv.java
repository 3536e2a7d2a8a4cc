// Stand-in for the MCH channel SDK's IGPUserObsv (can't be had here).
package com.mchsdk.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
