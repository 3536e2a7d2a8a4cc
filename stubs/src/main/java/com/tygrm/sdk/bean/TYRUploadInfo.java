// Stand-in for TYRSDK's role upload request (can't be had here), filled by the host.
package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

public class TYRUploadInfo {
    private final UserUploadType type;
    private final String roleid, rolename, zoneid, zonename, rolelevel;

    public TYRUploadInfo(UserUploadType type, String roleid, String rolename, String zoneid, String zonename,
                         String rolelevel) {
        this.type = type;
        this.roleid = roleid;
        this.rolename = rolename;
        this.zoneid = zoneid;
        this.zonename = zonename;
        this.rolelevel = rolelevel;
    }

    public UserUploadType getType() {
        return type;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public String getRolelevel() {
        return rolelevel;
    }
}
