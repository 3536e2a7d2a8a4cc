// Stand-in for QuickSDK's Extend (the SDK can't be had here): the channel's settings, as set.
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Extend
{
    private static Extend instance;

    private final Set<Integer> functions = new HashSet<>();
    private final Map<String, String> extras = new HashMap<>();
    private int channelType;

    public static Extend getInstance()
    {
        if (instance == null)
        {
            instance = new Extend();
        }
        return instance;
    }

    public boolean isFunctionSupported(int funcType)
    {
        return functions.contains(funcType);
    }

    /** Stand-in only: a function the channel supports. */
    public void setFunctionSupported(int funcType)
    {
        functions.add(funcType);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack)
    {
        if (isFunctionSupported(funcType))
        {
            callBack.onSuccess(funcType);
        }
        else
        {
            callBack.onFailed(funcType, "not supported");
        }
    }

    public String getExtrasConfig(String key)
    {
        return extras.get(key);
    }

    /** Stand-in only: a channel setting that getExtrasConfig answers. */
    public void setExtrasConfig(String key, String value)
    {
        extras.put(key, value);
    }

    public int getChannelType()
    {
        return channelType;
    }

    /** Stand-in only: the channel type that getChannelType answers. */
    public void setChannelType(int channelType)
    {
        this.channelType = channelType;
    }
}
