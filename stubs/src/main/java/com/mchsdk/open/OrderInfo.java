// Stand-in for the MCH channel SDK's order (can't be had here): what qd sets, readable by the host.
package com.mchsdk.open;

public class OrderInfo {
    public String productName, productDesc, extendInfo, serverName, roleName, gameServerId, roleId;
    public int amount;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /** In cents. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
