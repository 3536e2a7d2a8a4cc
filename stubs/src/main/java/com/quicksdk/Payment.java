// Stand-in for QuickSDK's Payment (the SDK can't be had here): answers unpaid (failed, or cancelled)
// unless the caller set it to pay.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment
{
    public static final int FAILED = 0;
    public static final int CANCELLED = 1;
    public static final int PAID = 2;

    private static Payment instance;

    private int answer = FAILED;
    private int sdkOrders;
    private OrderInfo orderInfo;
    private GameRoleInfo roleInfo;

    public static Payment getInstance()
    {
        if (instance == null)
        {
            instance = new Payment();
        }
        return instance;
    }

    /** Stand-in only: what the person does at the SDK's pay screen: FAILED, CANCELLED or PAID. */
    public void setAnswer(int answer)
    {
        this.answer = answer;
    }

    /** Pays only when set to PAID and the amount is above zero. */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
    {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        String cpOrderID = orderInfo.getCpOrderID();
        if (answer == CANCELLED)
        {
            notifier.onCancel(cpOrderID);
        }
        else if (answer == PAID && orderInfo.getAmount() > 0)
        {
            notifier.onSuccess("QK" + (++sdkOrders), cpOrderID, orderInfo.getExtrasParams());
        }
        else
        {
            notifier.onFailed(cpOrderID, "payment failed", "");
        }
    }

    /** Stand-in only: the last order paid for. */
    public OrderInfo getOrderInfo()
    {
        return orderInfo;
    }

    /** Stand-in only: the role of the last order. */
    public GameRoleInfo getRoleInfo()
    {
        return roleInfo;
    }
}
