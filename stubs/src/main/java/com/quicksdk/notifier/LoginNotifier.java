// Stand-in for QuickSDK's LoginNotifier (the SDK can't be had here): the callbacks the adapter implements.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier
{
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
