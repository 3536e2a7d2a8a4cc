// Stand-in for QuickSDK's Sdk (the SDK can't be had here): init, exit and the lifecycle calls, which
// it records.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Sdk
{
    private static Sdk instance;

    private final List<String> calls = new ArrayList<>();
    private boolean inited;

    public static Sdk getInstance()
    {
        if (instance == null)
        {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * Reports through the InitNotifier on the main looper: success, or failure on an empty product
     * code or key a second later, so that a caller retrying at once does not spin.
     */
    public void init(Activity activity, String productCode, String productKey)
    {
        final boolean ok = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            inited |= ok;
            if (ok)
            {
                QuickSDK.getInstance().initNotifier.onSuccess();
            }
            else
            {
                QuickSDK.getInstance().initNotifier.onFailed("empty product code or key", "");
            }
        }, ok ? 0 : 1000);
    }

    boolean isInited()
    {
        return inited;
    }

    /**
     * Exits at once, or, where the channel shows its own exit dialog, after the person confirms
     * there; cancelling there reports a failure.
     */
    public void exit(Activity activity)
    {
        final QuickSDK sdk = QuickSDK.getInstance();
        if (!sdk.isShowExitDialog())
        {
            sdk.exitNotifier.onSuccess();
            return;
        }
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> sdk.exitNotifier.onSuccess())
                .setNegativeButton("Cancel", (dialog, which) -> sdk.exitNotifier.onFailed("exit cancelled", ""))
                .show();
    }

    /** Stand-in only: the lifecycle calls received, in order. */
    public List<String> getCalls()
    {
        return calls;
    }

    public void onCreate(Activity activity)
    {
        calls.add("onCreate");
    }

    public void onStart(Activity activity)
    {
        calls.add("onStart");
    }

    public void onRestart(Activity activity)
    {
        calls.add("onRestart");
    }

    public void onResume(Activity activity)
    {
        calls.add("onResume");
    }

    public void onPause(Activity activity)
    {
        calls.add("onPause");
    }

    public void onStop(Activity activity)
    {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity)
    {
        calls.add("onDestroy");
    }

    public void onNewIntent(Intent intent)
    {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }
}
