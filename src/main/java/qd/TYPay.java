/*
 * Builds an MC API order from the TYRSDK pay request and maps the payment callback's code back to
 * setPayResult. The decimal amount becomes whole cents, the CP order number goes into the extend
 * info, and zone and role details come from the request's user info.
 */
package qd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.cb.IPayCB;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;

public class TYPay implements IPayCB {
    private Activity mActivity;

    public TYPay(Activity act) {
        this.mActivity = act;
    }

    @Override
    public void onCall(TYRPayResult c) {
        String cp_orderId = c.getRelease_order_no();
        TYRCPUI cpUI = c.getCp_userinfo();
        String proName = c.getProduct_name();
        JSONObject pro_obj = TYRSDK.getSubSdkParam();
        String gamecode= pro_obj.optString("gamecode");

        String gamename= pro_obj.optString("gamename");

        String cb_url= pro_obj.optString("cb_url");


        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null, so a malformed amount stops this method before pay is called.
        double amount =Double.parseDouble(c.getAmount());
        Log.i("TYYSDK","pay v=>:"+amount);

        // Converts to cents and rounds rather than truncates. For "0.29", cents is
        // 28.999999999999996, which rounds to 29; an int cast would give 28.
        double cents = amount*100;
        Log.i("TYYSDK","pay v2=>:"+cents);
        // This log line casts the raw amount, so "0.29" logs 0; the order itself uses the rounded
        // cents.
        Log.i("TYYSDK","pay v11=>:"+(int)amount);
        OrderInfo orderInfo = new OrderInfo();
        //订单名称
        orderInfo.setProductName(proName);
        //订单描述
        orderInfo.setProductDesc(proName);
        //订单的价格（分）
        orderInfo.setAmount((int) Math.round(cents));
        //订单的扩展信息：CP订单号
        orderInfo.setExtendInfo(cp_orderId);
        //订单的区服名
        orderInfo.setServerName(cpUI.getZonename());
        //订单的角色信息
        orderInfo.setRoleName(cpUI.getRolename());
        //订单的区服ID
        orderInfo.setGameServerId(cpUI.getZoneid());
        //订单的角色信息
        orderInfo.setRoleId(cpUI.getRoleid());
        //调用SDK的支付接口
        MCApiFactory.getMCApi().pay(mActivity, orderInfo, new PayCallback() {

            @Override
            public void callback(String code) {
                // An empty or null code counts as failure. Codes "0" and "1" both report success,
                // so a payment still processing is treated like a completed one, while "2" and any
                // other code report failure. Each call passes a new, empty TYRPayBean.
                if (TextUtils.isEmpty(code)) {
                    TYRSDK.getInstance().setPayResult(false, new TYRPayBean());
                    return;
                }
                //支付成功
                if ("0".equals(code)) {
                    TYRSDK.getInstance().setPayResult(true, new TYRPayBean());
                } else if ("1".equals(code)) {//支付处理中
                    TYRSDK.getInstance().setPayResult(true, new TYRPayBean());
                } else if ("2".equals(code)) {//支付失败
                    TYRSDK.getInstance().setPayResult(false, new TYRPayBean());
                } else {//支付取消
                    TYRSDK.getInstance().setPayResult(false, new TYRPayBean());
                }
            }
        });
    }
}
