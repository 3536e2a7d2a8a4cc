// Stand-in for the MCH channel SDK (can't be had here): the calls qd makes, with their state kept,
// plus what the person at its screens does (pick an account, choose at the exit dialog, log out).
package com.mchsdk.open;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MCApi {
    private String[] params;
    private LogoutCallback logoutCallback;
    private String user;
    public boolean floating, tracking;
    /** The account the person picks at the login screen; null picks none. */
    public String account;
    /** The person's choice at the exit dialog: -2 leaves, anything else stays. */
    public int exitChoice;
    /** The code that the next pay answers: unpaid ("2") unless a test sets another. */
    public String payCode = "2";
    public OrderInfo order;
    public final List<String> roles = new ArrayList<>();

    public void setParams(String... params) {
        this.params = params;
    }

    public void init(Activity act, IGPSDKInitObsv obsv, boolean debug) {
        int code = params == null ? -1 : 1;
        for (int i = 0; code == 1 && i < params.length; i++) {
            if (TextUtils.isEmpty(params[i])) code = -1;
        }
        obsv.onInitFinish(new GPSDKInitResult(code));
    }

    public void initLogoutCallback(LogoutCallback cb) {
        logoutCallback = cb;
    }

    /** The person logs out; with nobody logged in it fails and reports nothing. */
    public boolean logout() {
        if (user == null || logoutCallback == null) return false;
        logoutCallback.logoutResult("logout " + user);
        user = null;
        return true;
    }

    public void startlogin(Activity act, IGPUserObsv obsv) {
        user = account;
        obsv.onFinish(account == null ? new GPUserResult(-1, null, null, null)
                : new GPUserResult(1, String.valueOf(account.hashCode() & 0x7fffffff),
                UUID.randomUUID().toString(), account));
    }

    public void startFloating(Activity act) {
        floating = true;
    }

    public void stopFloating(Activity act) {
        floating = false;
    }

    public void onResume(Activity act) {
        tracking = true;
    }

    public void onStop(Activity act) {
        tracking = false;
    }

    public void exitDialog(Activity act, IGPExitObsv obsv) {
        obsv.onExitFinish(new GPExitResult(exitChoice));
    }

    public void pay(Activity act, OrderInfo info, PayCallback cb) {
        order = info;
        String code = payCode;
        payCode = "2";
        cb.callback(code);
    }

    public void uploadRole(Activity act, String gameId, String roleId, String serverId, String serverName,
                           String roleName, String level, UploadRoleCallBack cb) {
        String role = String.join(",", gameId, roleId, serverId, serverName, roleName, level);
        roles.add(role);
        cb.onUploadComplete(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(roleId) ? "fail" : "ok " + role);
    }
}
