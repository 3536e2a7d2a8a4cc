/*
 * Shows the SDK splash screen on a white background, then starts whichever activity handles the
 * given intent action and closes itself.
 */
package com.obmebex.sdkall.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.obmebex.sdkall.utils.LogUtil;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity
{

    @Override
    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop()
    {
        LogUtil.log("---- onSplashStop ----");
        Intent intent = new Intent();
        intent.setAction("com.quickgame.sjzg");
        startActivity(intent);
        // Finishing removes the splash, so Back does not return to it.
        finish();
    }
}
