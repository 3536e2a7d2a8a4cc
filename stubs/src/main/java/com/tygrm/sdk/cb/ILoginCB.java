// Stand-in for TYRSDK's ILoginCB (can't be had here): the host calls onCall.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginResult;

public interface ILoginCB {
    void onCall(TYRLoginResult r);
}
