// Stand-in for TYRSDK's activity listener (can't be had here): the host hands on the activity's calls.
package com.tygrm.sdk.cb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRABean;

public interface IOtherCB {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Intent intent, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onResume(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults, Activity activity);

    void onPause(Activity activity);

    void onRestoreInstanceState(Bundle savedInstanceState, Activity activity);

    void onSaveInstanceState(Bundle outState, Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack back);

    void onConfigurationChanged(Configuration newConfig, Activity activity);

    void onGameLogout(TYRABean bean);

    void onAttachedToWindow(Activity activity);
}
