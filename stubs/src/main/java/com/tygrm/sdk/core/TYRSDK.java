// Stand-in for the TYRSDK host (can't be had here): what qd calls, plus the host's own part: start
// (reads the sub-SDK parameters from assets/tyrsdk_params.json), the registered activity listener and
// the results kept for the host.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.cb.IOtherCB;

import org.json.JSONObject;

import java.io.InputStream;

public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();
    private static JSONObject subSdkParam = new JSONObject();
    private IOtherCB activityListener;
    public Boolean initOk, loginOk, payOk;
    public String initMsg;
    public TYRLoginBean loginBean;
    public TYRPayBean payBean;
    public int logouts;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    /** The host starts: reads the sub-SDK parameters that ship with the app. */
    public static void start(Context cxt) throws Exception {
        try (InputStream in = cxt.getAssets().open("tyrsdk_params.json")) {
            subSdkParam = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    public static JSONObject getSubSdkParam() {
        return subSdkParam;
    }

    public void setIActivityListener(IOtherCB cb) {
        activityListener = cb;
    }

    public IOtherCB getIActivityListener() {
        return activityListener;
    }

    public void exit(Activity act) {
        Log.i("TYRSDK", "exit");
        act.finish();
    }

    public void setInitResult(boolean ok, String msg) {
        Log.i("TYRSDK", "init " + ok + " " + msg);
        initOk = ok;
        initMsg = msg;
    }

    public void setSubSDKLogout() {
        Log.i("TYRSDK", "sub SDK logout");
        logouts++;
        loginOk = null;
        loginBean = null;
    }

    public void setLoginResult(boolean ok, TYRLoginBean bean) {
        Log.i("TYRSDK", "login " + ok + " " + bean.getRawJson());
        loginOk = ok;
        loginBean = bean;
    }

    public void setPayResult(boolean ok, TYRPayBean bean) {
        Log.i("TYRSDK", "pay " + ok);
        payOk = ok;
        payBean = bean;
    }
}
