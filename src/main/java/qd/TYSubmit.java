/*
 * Forwards role events from TYRSDK to the MC API's uploadRole. The role fields are copied from the
 * event; role creation, upgrade and server join each trigger the same upload, and other event
 * types are ignored. The upload uses the static TYInit.gameid, so TYInit.onCall must already have
 * set it. The upload result is only logged.
 */
package qd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.UploadRoleCallBack;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ISubmitCB;

public class TYSubmit implements ISubmitCB {
    private Activity mActivity;

    private String roleId;
    /**
     * 角色名
     */
    private String rolename;
    /**
     * 区服id
     */
    private String zoneid;
    /**
     * 区服名
     */
    private String zonename;
    /**
     * 等级
     */
    private String rolelevel;

    public TYSubmit(Activity act) {
        this.mActivity = act;
    }

    @Override
    public void onCall(TYRUploadInfo upInfo) {
        // These fields are stored because uploadRole reads them, so they must be set before it runs.
        roleId =upInfo.getRoleid();
        rolename= upInfo.getRolename();
        zoneid= upInfo.getZoneid();
        zonename= upInfo.getZonename();
        rolelevel=upInfo.getRolelevel();
        int level = 0;
        // A non-empty level must be a plain integer; a value such as "10.5" makes parseInt throw
        // before any upload happens.
        if(!TextUtils.isEmpty(rolelevel)){
            level = Integer.parseInt(rolelevel);
        }
        switch(upInfo.getType()){
            case CREATE_ROLE:
                uploadRole();
                break;
            case UPGRADE:
                uploadRole();
                break;
            case JOIN_SERVER:
                uploadRole();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     * TYInit.gameid
     */
    private void uploadRole(){
        //提交角色信息：角色创建、角色升级、角色选择服务器地调用，需要在玩家进入游戏，游戏数据loading完成后调用
        MCApiFactory.getMCApi().uploadRole(this.mActivity,TYInit.gameid, roleId, zoneid, zonename, rolename, rolelevel, new UploadRoleCallBack() {
            // The result string is logged and not parsed, so a failed upload is never reported
            // back to TYRSDK.
            @Override
            public void onUploadComplete(String result) {
                Log.w("TYYSDK","uploadRole"+result);
            }

        });
    }
}
