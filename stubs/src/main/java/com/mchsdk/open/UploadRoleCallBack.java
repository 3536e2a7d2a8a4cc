// Stand-in for the MCH channel SDK's UploadRoleCallBack (can't be had here).
package com.mchsdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String result);
}
