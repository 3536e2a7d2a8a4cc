/*
 * Opens the MC API login when TYRSDK requests a login and turns the outcome into a TYRLoginBean
 * passed to setLoginResult. Code 1 means success; code -1 and every other code report failure with
 * an empty bean.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.MCApiFactory;
import com.tygrm.sdk.TYRUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRLoginResult;
import com.tygrm.sdk.cb.ILoginCB;
import com.tygrm.sdk.core.TYRSDK;

import java.util.HashMap;

public class TYLogin implements ILoginCB {

    private Activity mActivity;

    public TYLogin(Activity act) {
        this.mActivity = act;
    }
    @Override
    public void onCall(TYRLoginResult lr) {
        MCApiFactory.getMCApi().startlogin(this.mActivity, new IGPUserObsv() {
            @Override
            public void onFinish(GPUserResult result) {
                switch (result.getmErrCode()) {
                    case -1:
                        Log.w("TYYSDK","login fail : "+result.getmErrCode()+"        "+result);
                        TYRSDK.getInstance().setLoginResult(false, new TYRLoginBean());
                        break;
                    // On success the bean carries the token and the account number directly, plus
                    // a raw JSON built from token, user_id and account. Writing "" + value turns a
                    // null into the text "null" instead of dropping the key.
                    case 1:
                        MCApiFactory.getMCApi().startFloating(mActivity);
                        String user_id=result.getAccountNo();
                        String token = result.getToken();//最新的token
                        String user_acc = result.getAccount();
                        TYRLoginBean bean = new TYRLoginBean();
                        HashMap<String,String> map = new HashMap<String,String>();
                        map.put("token", "" + token);
                        map.put("user_id", "" + user_id);
                        map.put("account", "" + user_acc);
                        bean.setRawJson(TYRUtils.map2Jsonzy(map));
                        bean.setToken(token);
                        // The session ID is the account number from getAccountNo, not the account
                        // name.
                        bean.setsID(user_id);
                        Log.w("TYYSDK","USER_RESULT_LOGIN_SUCC  login success");
                        MCApiFactory.getMCApi().startFloating(mActivity);
                        TYRSDK.getInstance().setLoginResult(true, bean);
                        break;
                    default:
                        Log.w("TYYSDK","login fail : "+result.getmErrCode()+"        "+result);
                        TYRSDK.getInstance().setLoginResult(false, new TYRLoginBean());
                }
            }
        });
    }
}
