// Stand-in for the MCH channel SDK's LogoutCallback (can't be had here).
package com.mchsdk.open;

public interface LogoutCallback {
    void logoutResult(String result);
}
