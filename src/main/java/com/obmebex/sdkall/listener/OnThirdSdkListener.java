package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

/**
 * The game's listener for the results of the third-party SDK calls.
 */
public interface OnThirdSdkListener
{
    void onInitSucces();

    void onInitFail(String message);

    void onLoginSuccess(CallbackInfo callbackInfo);

    void onLoginFail(String message, int code);

    void onLogoutSuccess();

    void onLogoutFail(String message, int code);

    void onPaySuccess(String orderId);

    void onPayFail(String message, int code);

    void onExitSuccess();

    void onExitFail(String message, int code);
}
