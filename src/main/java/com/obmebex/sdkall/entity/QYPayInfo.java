/*
 * Holds one payment's details as the game hands them to an adapter's doThirdPay: amount, product,
 * in-game currency text, paying role and a free callback string. The setters store values as
 * given, with no checks. Only money is numeric; all other fields are strings.
 */
package com.obmebex.sdkall.entity;

/** What the game pays for: money in cents, the product and the paying role. */
public class QYPayInfo
{
    /**
     * In cents, so 600 is 6.00.
     */
    private int money;
    private String productName;
    private String gameGold;
    private String roleId;
    private String roleName;
    private String callBackStr;

    public int getMoney()
    {
        return money;
    }

    public void setMoney(int money)
    {
        this.money = money;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getGameGold()
    {
        return gameGold;
    }

    public void setGameGold(String gameGold)
    {
        this.gameGold = gameGold;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public String getCallBackStr()
    {
        return callBackStr;
    }

    public void setCallBackStr(String callBackStr)
    {
        this.callBackStr = callBackStr;
    }
}
