// Stand-in for TYRSDK's login bean (can't be had here): what qd sets, read back by the host.
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private String rawJson, token, sID;

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public String getsID() {
        return sID;
    }
}
