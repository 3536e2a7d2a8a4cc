// Stand-in for TYRSDK's application hooks (can't be had here).
package com.tygrm.sdk.cb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCB {
    void onTerminate(Application app);

    void onConfigurationChanged(Configuration newConfig, Application app);

    void onAttachBaseContext(Context base, Application app);

    void onCreate(Application app);
}
