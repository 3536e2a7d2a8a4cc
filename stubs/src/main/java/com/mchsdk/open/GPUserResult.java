// Stand-in for the MCH channel SDK's login result (can't be had here).
package com.mchsdk.open;

public class GPUserResult {
    private final int mErrCode;
    private final String accountNo, token, account;

    public GPUserResult(int mErrCode, String accountNo, String token, String account) {
        this.mErrCode = mErrCode;
        this.accountNo = accountNo;
        this.token = token;
        this.account = account;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }
}
