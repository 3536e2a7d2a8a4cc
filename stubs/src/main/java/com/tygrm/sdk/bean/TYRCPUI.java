// Stand-in for TYRSDK's game-role info of a pay request (can't be had here), filled by the host.
package com.tygrm.sdk.bean;

public class TYRCPUI {
    private final String zoneid, zonename, roleid, rolename;

    public TYRCPUI(String zoneid, String zonename, String roleid, String rolename) {
        this.zoneid = zoneid;
        this.zonename = zonename;
        this.roleid = roleid;
        this.rolename = rolename;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }
}
