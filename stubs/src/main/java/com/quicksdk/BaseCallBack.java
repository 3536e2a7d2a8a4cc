// Stand-in for QuickSDK's BaseCallBack (the SDK can't be had here): the result of an extended function.
package com.quicksdk;

public interface BaseCallBack
{
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
