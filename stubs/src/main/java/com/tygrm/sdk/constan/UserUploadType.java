// Stand-in for TYRSDK's role upload types (can't be had here).
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, UPGRADE, JOIN_SERVER
}
