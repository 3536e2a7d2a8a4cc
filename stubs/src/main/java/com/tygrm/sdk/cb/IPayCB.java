// Stand-in for TYRSDK's IPayCB (can't be had here): the host calls onCall.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRPayResult;

public interface IPayCB {
    void onCall(TYRPayResult r);
}
