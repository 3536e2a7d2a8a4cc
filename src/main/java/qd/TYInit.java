/*
 * Runs when the TYRSDK layer asks for initialisation. It reads the sub-SDK parameters, passes them
 * to the MC API, starts the MC API's init and reports the outcome through setInitResult. It then
 * registers a logout callback that forwards each logout to TYRSDK. The static gameid set here is
 * read later by TYSubmit, so role uploads depend on this call having run first.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.mchsdk.open.GPSDKInitResult;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.cb.IInitCB;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;

public class TYInit implements IInitCB {
    private Activity mActivity;
    public static  String gameid;
    public TYInit(Activity act) {
        this.mActivity = act;
    }

    @Override
    public void onCall(TYRInitResult c) {
        JSONObject pro_obj = TYRSDK.getSubSdkParam();
        // optString returns an empty string for a missing key, so absent parameters reach
        // setParams as "" rather than null.
        gameid = pro_obj.optString("gameid");
        String appid = pro_obj.optString("appid");
        String gamename = pro_obj.optString("gamename");
        String sdks_key = pro_obj.optString("sdks_key");
        String sdk_url = pro_obj.optString("sdk_url");
        MCApiFactory.getMCApi().setParams("0","自然注册",gameid,gamename,appid,sdks_key,sdk_url);
        MCApiFactory.getMCApi().init(this.mActivity, new IGPSDKInitObsv() {

            @Override
            public void onInitFinish(GPSDKInitResult result) {
                // Codes -3 and -1 report failure and code 1 reports success; any other code makes
                // no setInitResult call, so TYRSDK receives no result for it.
                switch (result.mInitErrCode) {
                    case -3:
                        Log.w("TYYSDK","init internat fail");
                        TYRSDK.getInstance().setInitResult(false, "init internat fail");
                        break;
                    case 1:
                        Log.w("TYYSDK","init suc ");
                        TYRSDK.getInstance().setInitResult(true, "mingtong init suc");
                        break;
                    case -1:
                        Log.w("TYYSDK","init FAIL 游戏参数配置不正确 ");
                        TYRSDK.getInstance().setInitResult(false, "游戏参数配置不正确");
                        break;
                    default:
                        break;
                }
            }
        },true);

        //登出回调监听
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String result) {
                Log.w("TYYSDK","logoutResult :"+result);
                //登出成功后处理的逻辑
                TYRSDK.getInstance().setSubSDKLogout();
            }
        });
    }
}
