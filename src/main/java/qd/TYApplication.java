/*
 * When the application is created, this code registers an activity listener with the TYRSDK
 * singleton that forwards selected events to the MCApiFactory API. On resume the floating control
 * and resume tracking start; on stop and destroy the floating control stops; a key press opens an
 * exit dialog. The other application and activity hooks are left empty. The game quits only when
 * the dialog reports result code -2: the floating control stops, the home screen is brought
 * forward and TYRSDK is told to exit.
 */
package qd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.MCApiFactory;
import com.tygrm.sdk.bean.TYRABean;
import com.tygrm.sdk.cb.IApplicationCB;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.core.TYRSDK;

public class TYApplication implements IApplicationCB {
    private Context mContext;

    public TYApplication(Context cxt) {
        this.mContext = cxt;
    }

    @Override
    public void onTerminate(Application app) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application app) {

    }

    @Override
    public void onAttachBaseContext(Context base, Application app) {

    }

    @Override
    public void onCreate(Application app) {
        // The listener is registered only in this onCreate, so no activity events reach the MC API
        // until the application callback has run.
        TYRSDK.getInstance().setIActivityListener(new IOtherCB() {
            @Override
            public void onCreate(Activity activity) {

            }

            @Override
            public void onStart(Activity activity) {

            }

            @Override
            public void onNewIntent(Intent intent, Activity activity) {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

            }

            // Works as a pair with onStop below, so the floating control and tracking start each
            // time the activity returns to the foreground and stop when it leaves.
            @Override
            public void onResume(Activity activity) {
                //全局开关悬浮球调用
                MCApiFactory.getMCApi().startFloating(activity);
                //全局打点开关
                MCApiFactory.getMCApi().onResume(activity);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults, Activity activity) {

            }

            @Override
            public void onPause(Activity activity) {

            }

            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState, Activity activity) {

            }

            @Override
            public void onSaveInstanceState(Bundle outState, Activity activity) {

            }

            @Override
            public void onRestart(Activity activity) {

            }

            @Override
            public void onStop(Activity activity) {
                //全局开关悬浮球调用
                MCApiFactory.getMCApi().stopFloating(activity);
                //全局打点开关
                MCApiFactory.getMCApi().onStop(activity);
            }

            // Stops only the floating control; the tracking onStop call is made from onStop alone.
            @Override
            public void onDestroy(Activity activity) {
                MCApiFactory.getMCApi().stopFloating(activity);
            }

            @Override
            public void onBackPressed(Activity activity) {

            }

            // Every key that reaches this hook opens the exit dialog, whatever its keyCode. The
            // hook returns true so the key counts as handled, and it never calls the back callback
            // argument.
            @Override
            public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack back) {
                MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {
                    @Override
                    public void onExitFinish(GPExitResult result) {//退出回调
                        // Only result code -2 leads to quitting; for any other code this callback
                        // does nothing, so the game keeps running.
                        if (result.mResultCode == -2) {
                            MCApiFactory.getMCApi().stopFloating(activity);
                            //回到桌面
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // Starting an ACTION_MAIN intent with CATEGORY_HOME brings the
                            // launcher to the front before TYRSDK exits the activity.
                            intent.addCategory(Intent.CATEGORY_HOME);
                            activity.startActivity(intent);
                            TYRSDK.getInstance().exit(activity);
                        }
                    }
                });
                return true;
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig, Activity activity) {

            }

            @Override
            public void onGameLogout(TYRABean bean) {

            }

            @Override
            public void onAttachedToWindow(Activity activity) {

            }
        });
    }

}
