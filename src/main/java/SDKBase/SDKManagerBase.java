/*
 * Base of a channel's manager: the handlers indexed by operation type, the channel's facade, and
 * what Unity and the activity call on it.
 */
package SDKBase;

import android.content.Intent;

import com.channel.sdk.OutFace;

import org.json.JSONObject;

public abstract class SDKManagerBase {
    public SDKStateBase[] arrSdkStateBases;
    /**
     * Shared by every handler through msdkManager; BELVALIA_LaunchInit replaces it with a new
     * facade each time it runs.
     */
    public OutFace mOutFace;

    public abstract UnityMsgBase DecodeMsg(JSONObject jsonMsg);

    /**
     * UnityBridge calls this only after the command string parsed as JSON; a parse error goes to
     * Unity as an exception message instead.
     */
    public abstract void RecvMsgFromUnity(JSONObject jsonMsg);

    public abstract String GetMsg2Unity(enSDKOperateType sdkOperateType);

    public abstract int GetOperateIndex(enSDKOperateType msdkOperateType);

    /**
     * MainActivity calls each of these eight right after the matching super call.
     */
    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Each Get...Result returns the reply string; handlers pass it to SendMsg2Unity, which stores
     * it for GetMsg2Unity and sends it. BELVALIA_LaunchInit passes true for isHadExitBox.
     */
    public abstract String GetSDKLaunchInitResult(enSDKOperateResult result, boolean isHadExitBox);

    public abstract String GetSDKInitResult(enSDKOperateResult result);

    public abstract String GetSDKLoginResult(enSDKOperateResult result, String userID, String token, String extraInfo);

    public abstract String GetSDKRechargeResult(enSDKOperateResult result, String productDescription, String price, String chargetype, String customOrderId, String switchurl);
}
