// Stand-in for TYRSDK's IInitCB (can't be had here): the host calls onCall.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRInitResult;

public interface IInitCB {
    void onCall(TYRInitResult r);
}
