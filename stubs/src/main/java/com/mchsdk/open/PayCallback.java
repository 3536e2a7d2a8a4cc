// Stand-in for the MCH channel SDK's PayCallback (can't be had here).
package com.mchsdk.open;

public interface PayCallback {
    void callback(String result);
}
