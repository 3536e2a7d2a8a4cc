// Stand-in for QuickSDK's QuickSDK (the SDK can't be had here): holds the notifiers and the channel's
// exit-dialog setting.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK
{
    private static QuickSDK instance;

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;
    private boolean landScape;
    private boolean showExitDialog;

    public static QuickSDK getInstance()
    {
        if (instance == null)
        {
            instance = new QuickSDK();
        }
        return instance;
    }

    public void setIsLandScape(boolean landScape)
    {
        this.landScape = landScape;
    }

    /** Whether the channel's SDK shows its own exit dialog; as set by setShowExitDialog. */
    public boolean isShowExitDialog()
    {
        return showExitDialog;
    }

    /** Stand-in only: the channel's setting that isShowExitDialog answers. */
    public void setShowExitDialog(boolean showExitDialog)
    {
        this.showExitDialog = showExitDialog;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier)
    {
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier)
    {
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier)
    {
        logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier)
    {
        switchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier)
    {
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier)
    {
        exitNotifier = notifier;
        return this;
    }
}
