// Stand-in for the MCH channel SDK's IGPExitObsv (can't be had here).
package com.mchsdk.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
