// Stand-in for TYRSDK's ISubmitCB (can't be had here): the host calls onCall.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRUploadInfo;

public interface ISubmitCB {
    void onCall(TYRUploadInfo r);
}
