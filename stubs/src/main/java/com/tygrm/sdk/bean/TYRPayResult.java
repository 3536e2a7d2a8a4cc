// Stand-in for TYRSDK's pay request (can't be had here), filled by the host.
package com.tygrm.sdk.bean;

public class TYRPayResult {
    private final String release_order_no, product_name, amount;
    private final TYRCPUI cp_userinfo;

    public TYRPayResult(String release_order_no, TYRCPUI cp_userinfo, String product_name, String amount) {
        this.release_order_no = release_order_no;
        this.cp_userinfo = cp_userinfo;
        this.product_name = product_name;
        this.amount = amount;
    }

    public String getRelease_order_no() {
        return release_order_no;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getAmount() {
        return amount;
    }
}
