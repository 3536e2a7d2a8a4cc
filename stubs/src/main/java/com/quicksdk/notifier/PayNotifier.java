// Stand-in for QuickSDK's PayNotifier (the SDK can't be had here): the callbacks the adapter implements.
package com.quicksdk.notifier;

public interface PayNotifier
{
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);
}
