/*
 * Static helpers report device facts to the game side: the OS release, the language code, the
 * wlan0 hardware address and a coarse network label. An instance, obtained through Instance(),
 * holds a context that SetContext stores along with the telephony and window services, and
 * SetContext also registers a signal-strength listener. SetScreenBrightness then changes the
 * brightness of that context's window on the UI thread of the current Unity activity. The static
 * telephonyManager_ is shared, and both SetContext and every GetNetWorkStatus call reassign it.
 */
package normal.global.google.android.talion.gamevil.com.talionutilplugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PlugMain  extends Activity
{
    /**
     * Signal-strength listener that only passes each update to the base class; SetContext
     * registers it with LISTEN_SIGNAL_STRENGTHS.
     */
    public class myPhoneStateListener extends PhoneStateListener
    {
        @Override
        public void onSignalStrengthsChanged(final SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
        }
    }

    private Context context_ = null;
    myPhoneStateListener myPhoneStateListener_ = null;
    private static  TelephonyManager telephonyManager_ = null;
    private static WindowManager windowManager_ = null;
    /**
     * Created on the first Instance() call and returned unchanged on every later call.
     */
    private static  PlugMain main_instance_ = null;

    public static String GetAndroidVersion()
    {
        String result = Build.VERSION.RELEASE;

        // A null release is logged but still returned, so callers may receive null.
        if(result == null)
        {
            Log.e("Plugin Error", "안드로이드 버전 데이터를 얻어올 수 없습니다.");
        }

        return result;
    }

    public static String GetLanguageCode()
    {
        // Returns the default locale's language code, such as "en"; a null would be logged and
        // passed through.
        String result = Locale.getDefault().getLanguage();

        if(result == null)
        {
            Log.e("Plugin Error", "안드로이드 언어 데이터를 얻어올 수 없습니다.");
        }

        return result;
    }

    public static String GetMacAddress(Context context)
    {
        String macAddress = null;

        try
        {
            // Only the interface named wlan0, matched case-insensitively, is used. Null is
            // returned if no such interface exists, if it has no hardware address, or if
            // enumeration throws.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : interfaces)
            {
                if (networkInterface.getName().equalsIgnoreCase("wlan0"))
                {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();

                    if (hardwareAddress == null)
                    {
                        return null;
                    }

                    StringBuilder buf = new StringBuilder();

                    for (byte hardwareByte : hardwareAddress)
                    {
                        // Each byte becomes two uppercase hex digits and a colon: for bytes 0x02
                        // and 0xAB the builder holds "02:AB:", and the step below removes the
                        // trailing colon to give "02:AB".
                        buf.append(String.format("%02X:", hardwareByte));
                    }

                    if (buf.length() > 0)
                    {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    macAddress = buf.toString();

                    break;
                }
            }
        }
        catch(Exception e)
        {
            Log.e("Plugin Error", "Mac Address 를 얻어올 수 없습니다.");
        }

        return macAddress;
    }

    /**
     * Returns "-" when there is no active or connected network, "WIFI" for Wi-Fi, and a label from
     * GetMobileNetWorkStatus for mobile data. It returns null when the connectivity service is
     * missing or the network is of some other type.
     */
    public static String GetNetWorkStatus(Context i_Context) // LTE / 3G / 2G / WIFI / -(비연결시)
    {
        ConnectivityManager manager = (ConnectivityManager) i_Context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Replaces the shared telephonyManager_ on every call, before the null check on the
        // connectivity manager.
        telephonyManager_ = (TelephonyManager) i_Context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null)
        {
            return null;
        }

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected())
        {
            /* network disconnected */
            return "-";
        }

        if (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            return "WIFI";
        }

        if(networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            return GetMobileNetWorkStatus(networkInfo.getSubtype());
        }

        return null;
    }

    /**
     * LTE / 3G / 2G
     */
    private static String GetMobileNetWorkStatus(int i_SubType)
    {
        // Maps a mobile subtype to "2G", "3G" or "LTE"; any subtype not listed, including an
        // unknown one, yields "?".
        switch (i_SubType)
        {
            /* 2G 서비스 */
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            {
                return "2G";
            }/* 3G 서비스 */
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            {
                return "3G";
            }
            /* 4G 서비스 */
            case TelephonyManager.NETWORK_TYPE_LTE:
            {
                return "LTE";
            }
            default:
            {
                return "?";
            }

        }
    }

    public static  PlugMain Instance()
    {
        if(main_instance_ == null)
        {
            main_instance_ = new PlugMain();
        }

        return  main_instance_;
    }

    /**
     * context_ is assigned only here, and SetScreenBrightness casts it to Activity, so this must
     * run first and receive an Activity.
     */
    private void SetContext(Context i_Context)
    {
        this.context_ = i_Context;
        telephonyManager_ = (TelephonyManager)i_Context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener_ = new myPhoneStateListener();
        // From this point the telephony service delivers signal-strength changes to
        // myPhoneStateListener_.
        telephonyManager_.listen(myPhoneStateListener_, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        windowManager_ = (WindowManager)this.context_.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The given context is cast to Activity. In Android's window attributes, -1 means the window
     * follows the system brightness; otherwise the value lies between 0 and 1.
     */
    public float GetScreenBrightness(Context i_Context)
    {
        Activity activity= (Activity) i_Context;
        WindowManager.LayoutParams layoutParams= activity.getWindow().getAttributes();

        return layoutParams.screenBrightness;
    }

    public void SetScreenBrightness(final float value_)
    {
        // Window attributes may only be changed on the UI thread, so the change is posted there;
        // the Runnable captures the final value_.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams layoutParams=((Activity) context_).getWindow().getAttributes();
                layoutParams.screenBrightness=value_;
                ((Activity) context_).getWindow().setAttributes(layoutParams);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
