/*
 * Defines what each channel adapter implements. The game calls the abstract do… methods and
 * lifecycle hooks, and the adapter answers on the OnThirdSdkListener stored here. The one flow
 * built in is the login token check. checkTokenByServer shows a progress dialog and posts the
 * payload to the domain_host URL on a worker thread. It then hands the parsed reply back on the
 * main thread to loadData2 or loadEmptyData2. Nothing in this class dismisses the dialog; that
 * happens only when hideDialog is called.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The base of each channel's SDK adapter: the game calls these methods, the adapter reports to the
 * game's OnThirdSdkListener. It also checks a login token on the server set in the application
 * meta-data domain_host.
 */
public abstract class AllMainRequest
{
    /** The request id that checkTokenByServer hands to loadData2 and loadEmptyData2. */
    public static final int CHECK_TOKEN = 2;

    /**
     * Context given at construction, used for the progress dialog and the domain_host meta-data
     * lookup.
     */
    protected Context mCtx;
    private OnThirdSdkListener targetsdkListener;
    /**
     * Holds the dialog of the latest checkTokenByServer until hideDialog runs; a second check
     * replaces the reference.
     */
    private ProgressDialog dialog;

    public AllMainRequest(Context mCtx)
    {
        this.mCtx = mCtx;
    }

    public void setTargetsdkListener(OnThirdSdkListener listener)
    {
        targetsdkListener = listener;
    }

    public OnThirdSdkListener getTargetsdkListener()
    {
        return targetsdkListener;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        LogUtil.log("onRequestPermissionsResult requestCode = " + requestCode);
    }

    /**
     * The default only logs the role; an adapter overrides this to pass the role on.
     */
    public void sdkRoleInfo(RoleInfos roleInfo)
    {
        LogUtil.log("sdkRoleInfo = " + roleInfo);
    }

    /**
     * Posts args.args off the main thread to domain_host; back on the main thread a reply with data
     * goes to loadData2, any other reply or a failed request (code -1) to loadEmptyData2.
     */
    public void checkTokenByServer(final Args args)
    {
        // The dialog is shown on the calling thread before the worker starts.
        dialog = ProgressDialog.show(mCtx, null, "Loading...");
        final String host = Utils.getMeTaData(mCtx, "domain_host");
        // Built on the main looper, so the reply reaches the subclass on the main thread whichever
        // thread called.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Response response;
                try
                {
                    // Example: {"code":0,"message":"ok","data":{"args":"x"}} becomes
                    // LoginResponse(0, "ok", Data("x")). Without an object under data the result
                    // is a plain Response, and a missing code or message reads as 0 and empty
                    // text.
                    JSONObject reply = new JSONObject(post(host, args.args));
                    JSONObject data = reply.optJSONObject("data");
                    response = data == null ? new Response(reply.optInt("code"), reply.optString("message"))
                            : new LoginResponse(reply.optInt("code"), reply.optString("message"), new LoginResponse.Data(data.optString("args")));
                }
                catch (Exception e)
                {
                    // Network errors, HTTP error statuses, a null host or body and unparsable JSON
                    // all become code -1 with the exception text. The main thread therefore gets
                    // exactly one callback per check.
                    response = new Response(-1, e.toString());
                }
                final Response result = response;
                main.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (result instanceof LoginResponse)
                        {
                            // The reply type decides, not the code: a reply with a data object but
                            // a failing code still goes to loadData2.
                            loadData2(CHECK_TOKEN, result);
                        }
                        else
                        {
                            loadEmptyData2(CHECK_TOKEN, result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 10 s for connecting and 10 s for each read wait; a server that stops answering ends in a
        // timeout exception and code -1.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // With output enabled, HttpURLConnection sends the request as a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try
        {
            OutputStream out = conn.getOutputStream();
            // A null body throws here and is reported as code -1 by the caller's catch.
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; )
            {
                bytes.write(buf, 0, n);
            }
            in.close();
            // The reply is decoded as UTF-8 whatever the response headers say.
            return bytes.toString("UTF-8");
        }
        finally
        {
            // Runs even when writing or reading throws, so the connection is always released.
            conn.disconnect();
        }
    }

    /**
     * The null check makes repeated calls, or a call with no dialog shown, do nothing.
     */
    public void hideDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Receives CHECK_TOKEN and a LoginResponse on the main thread when the server reply carried a
     * data object.
     */
    public abstract void loadData2(int what, Response response);

    /**
     * Receives CHECK_TOKEN on the main thread, with a plain Response for replies without data and
     * for failed requests with code -1.
     */
    public abstract void loadEmptyData2(int what, Response response);

    public abstract void doThridInit(OnThirdSdkListener listener);

    public abstract void doThirdLogin(OnThirdSdkListener listener);

    public abstract void doThridLogout(OnThirdSdkListener listener);

    public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listener);

    public abstract void doThridExit(OnThirdSdkListener listener);

    public abstract boolean isexitbyExitView();

    public abstract void sdkDestroy();

    public abstract void sdkSwitchUser();

    public abstract void saveChargeData(Boolean isSuc);

    public abstract void showFlaot(Activity currentAct);

    public abstract void hideFlaot(Activity currentAct);

    public abstract void setcurrentmCtx(Activity activity);

    public abstract String getTargetPlatgormId();

    public abstract String getSDKVersionName();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onStart(Activity activity);

    public abstract void onReStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);
}
