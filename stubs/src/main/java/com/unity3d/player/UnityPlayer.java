// Stand-in for Unity's player (the engine can't be had here): only what the project calls.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    /** The game screen that is running now; set by UnityPlayerActivity when it is created. */
    public static Activity currentActivity;
}
