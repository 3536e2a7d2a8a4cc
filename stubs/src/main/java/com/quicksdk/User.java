// Stand-in for QuickSDK's User (the SDK can't be had here): login with the account the person picks,
// account switch, logout and the reported role.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User
{
    private static User instance;

    private UserInfo picked;
    private UserInfo current;
    private GameRoleInfo roleInfo;
    private boolean roleLogin;

    public static User getInstance()
    {
        if (instance == null)
        {
            instance = new User();
        }
        return instance;
    }

    /** Stand-in only: the account the person picks at the SDK's login screen; null cancels. */
    public void pickAccount(UserInfo userInfo)
    {
        picked = userInfo;
    }

    public void login(Activity activity)
    {
        QuickSDK sdk = QuickSDK.getInstance();
        if (!Sdk.getInstance().isInited())
        {
            sdk.loginNotifier.onFailed("sdk not initialized", "");
        }
        else if (picked == null)
        {
            sdk.loginNotifier.onCancel();
        }
        else
        {
            current = picked;
            sdk.loginNotifier.onSuccess(current);
        }
    }

    /** Stand-in only: the person switches to another account at the SDK's screens; null cancels. */
    public void switchAccount(UserInfo userInfo)
    {
        QuickSDK sdk = QuickSDK.getInstance();
        if (userInfo == null)
        {
            sdk.switchAccountNotifier.onCancel();
            return;
        }
        current = userInfo;
        sdk.switchAccountNotifier.onSuccess(userInfo);
    }

    /** Fails with nobody logged in. */
    public void logout(Activity activity)
    {
        QuickSDK sdk = QuickSDK.getInstance();
        if (current == null)
        {
            sdk.logoutNotifier.onFailed("nobody logged in", "");
            return;
        }
        current = null;
        sdk.logoutNotifier.onSuccess();
    }

    /** Keeps the last role reported. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isLogin)
    {
        this.roleInfo = roleInfo;
        roleLogin = isLogin;
    }

    /** Stand-in only: the last role reported. */
    public GameRoleInfo getGameRoleInfo()
    {
        return roleInfo;
    }

    /** Stand-in only: whether the last role was reported as a login. */
    public boolean isRoleLogin()
    {
        return roleLogin;
    }
}
