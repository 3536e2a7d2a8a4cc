/*
 * Carries one role report from the game to sdkRoleInfo: the kind of report, the server and role
 * identity, level, creation time and fight power. The fields are plain values behind getters and
 * setters, with no validation. Numeric-looking ones such as level, creation time and fight power
 * are kept as strings.
 */
package com.obmebex.sdkall.entity;

/** The game's role; infoType 0 is a login, 1 and 2 other updates. */
public class RoleInfos
{
    /**
     * Not range-checked: any int is stored, though only 0, 1 and 2 have a stated meaning.
     */
    private int infoType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Kept as text exactly as set, such as "1700000000"; nothing here parses it.
     */
    private String createRoleTime;
    private String fightPower;

    public int getInfoType()
    {
        return infoType;
    }

    public void setInfoType(int infoType)
    {
        this.infoType = infoType;
    }

    public String getServerId()
    {
        return serverId;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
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

    public String getRoleLevel()
    {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel)
    {
        this.roleLevel = roleLevel;
    }

    public String getCreateRoleTime()
    {
        return createRoleTime;
    }

    public void setCreateRoleTime(String createRoleTime)
    {
        this.createRoleTime = createRoleTime;
    }

    public String getFightPower()
    {
        return fightPower;
    }

    public void setFightPower(String fightPower)
    {
        this.fightPower = fightPower;
    }
}
