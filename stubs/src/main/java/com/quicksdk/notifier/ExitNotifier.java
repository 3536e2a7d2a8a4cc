// Stand-in for QuickSDK's ExitNotifier (the SDK can't be had here): the callbacks the adapter implements.
package com.quicksdk.notifier;

public interface ExitNotifier
{
    void onSuccess();

    void onFailed(String message, String trace);
}
