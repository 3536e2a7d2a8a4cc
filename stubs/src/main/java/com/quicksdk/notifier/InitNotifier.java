// Stand-in for QuickSDK's InitNotifier (the SDK can't be had here): the callbacks the adapter implements.
package com.quicksdk.notifier;

public interface InitNotifier
{
    void onSuccess();

    void onFailed(String message, String trace);
}
