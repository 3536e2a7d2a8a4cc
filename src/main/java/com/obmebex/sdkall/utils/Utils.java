/*
 * Reads one string from the application's manifest meta-data, giving null when the package lookup
 * fails or the package has no meta-data bundle.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils
{
    /** The application meta-data value under key, or null when there is none. */
    public static String getMeTaData(Context context, String key)
    {
        try
        {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The failure is written to the log only while the Constants log flag is on, so
            // callers see nothing but the null.
            LogUtil.log("getMeTaData: " + e);
            return null;
        }
    }
}
