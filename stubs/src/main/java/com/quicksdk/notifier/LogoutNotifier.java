// Stand-in for QuickSDK's LogoutNotifier (the SDK can't be had here): the callbacks the adapter implements.
package com.quicksdk.notifier;

public interface LogoutNotifier
{
    void onSuccess();

    void onFailed(String message, String trace);
}
