/*
 * Routes JSON commands from Unity to per-operation handler objects and builds the JSON replies
 * sent back. The constructor fills an array of SDKStateBase handlers indexed by each operation
 * type's getIndex(). RecvMsgFromUnity decodes a message into the matching UnityMsgBase subclass
 * through DecodeMsg, then hands it to the handler at that index. Activity lifecycle calls are
 * forwarded to mOutFace, and the GetSDK*Result methods serialize result objects into JSON strings.
 */
package BELVALIA;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

import android.content.Intent;

import com.pfdmw.zhouyou.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class BELVALIAManager extends SDKManagerBase {

    /**
     * Holds the most recently decoded Init message; it is replaced each time an AG_Init message
     * arrives and stays null until the first one.
     */
    public BELVALIA_Init_UnityMsg mInit_UnityMsg;
    public boolean isinit = false;

    public BELVALIAManager() {
        super();
        // The array length is AG_End's index, so every operation type that can be dispatched must
        // have an index below it. Slots for types without a handler stay null, and
        // RecvMsgFromUnity and GetMsg2Unity report them to Unity.
        arrSdkStateBases = new SDKStateBase[GetOperateIndex(enSDKOperateType.enOperateType_AG_End)];
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_Start)] = new BELVALIA_LaunchInit(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_Init)] = new BELVALIA_Init(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_Login)] = new BELVALIA_Login(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_UserInfo)] = new BELVALIA_SendUserInfo(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_ExitGame)] = new BELVALIA_ExitGame(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_Recharge)] = new BELVALIA_Recharge(this);
        arrSdkStateBases[GetOperateIndex(enSDKOperateType.enOperateType_AG_VPlus)] = new BELVALIA_VPlus(this);

    }

    @Override
    public UnityMsgBase DecodeMsg(JSONObject jsonMsg) {
        try {
            // The type arrives as the enum constant's name, such as "enOperateType_AG_Login",
            // while outgoing results carry the integer index instead.
            enSDKOperateType msdkOperateType = Enum.valueOf(enSDKOperateType.class, jsonMsg.getString("enSDKOperateType"));
            UnityMsgBase unityMsgBase = null;
            switch (msdkOperateType) {
                case enOperateType_AG_Init:
                    mInit_UnityMsg = new BELVALIA_Init_UnityMsg(jsonMsg);
                    unityMsgBase = mInit_UnityMsg;
                    break;
                case enOperateType_AG_Login:
                    unityMsgBase = new BELVALIA_Login_UnityMsg(jsonMsg);
                    break;
                case enOperateType_AG_Recharge:
                    unityMsgBase = new BELVALIA_Recharge_UnityMsg(jsonMsg);
                    break;
                // Other types, such as AG_UserInfo or AG_ExitGame, need no extra fields and get
                // the plain base message.
                default:
                    unityMsgBase = new UnityMsgBase(jsonMsg);
                    break;
            }
            return unityMsgBase;
        } catch (JSONException e) {
            UnityBridge.SendException2Unity(e.getMessage());
            e.printStackTrace();
        }
        // A missing type key ends here: the error has been sent to Unity and null is returned,
        // which RecvMsgFromUnity treats as nothing to do.
        return null;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject jsonMsg) {

        UnityMsgBase msgBase = DecodeMsg(jsonMsg);
        // Decoding failure has already been reported to Unity
        if (msgBase == null) return;
        enSDKOperateType msdkOperateType = msgBase.msdkOperateType;
        int noperateType = GetOperateIndex(msdkOperateType);
        // Echoes the resolved index to Unity as a plain text message on every call, before
        // dispatch.
        UnityBridge.SendMsg2Unity("noperateType   " + (noperateType));
        if (arrSdkStateBases[noperateType] != null) {

            arrSdkStateBases[noperateType].RecvMsgFromUnity(msgBase);
        } else {
            UnityBridge.SendException2Unity("BELVALIAManager.RecvMsgFromUnity,不存在sdkOperateType:" + msdkOperateType.getOperateType());
        }
    }


    @Override
    public String GetMsg2Unity(enSDKOperateType sdkOperateType) {
        // When no handler is registered for the type, this reports it to Unity and returns the
        // empty string.
        if (arrSdkStateBases[GetOperateIndex(sdkOperateType)] != null) {

            return arrSdkStateBases[GetOperateIndex(sdkOperateType)].GetMsg2Unity();
        } else {
            UnityBridge.SendException2Unity("BELVALIAManager.GetMsg2Unity,不存在sdkOperateType:" + sdkOperateType.getOperateType());
        }
        return "";
    }


    @Override
    public int GetOperateIndex(enSDKOperateType msdkOperateType) {
        return msdkOperateType.getIndex();
    }

    @Override
    public void onStart() {
        // Each lifecycle forward is a no-op until mOutFace is set, and it always passes Unity's
        // current activity rather than a stored one.
        if (mOutFace == null) return;
        mOutFace.outOnStart(UnityPlayer.currentActivity);
    }

    @Override
    public void onRestart() {
        if (mOutFace == null) return;
        mOutFace.outRestart(UnityPlayer.currentActivity);
    }

    @Override
    public void onResume() {
        if (mOutFace == null) return;
        mOutFace.outOnResume(UnityPlayer.currentActivity);
    }

    @Override
    public void onPause() {
        if (mOutFace == null) return;
        mOutFace.outOnPause(UnityPlayer.currentActivity);
    }

    @Override
    public void onStop() {
        if (mOutFace == null) return;
        mOutFace.outOnStop(UnityPlayer.currentActivity);
    }

    @Override
    public void onDestroy() {
        if (mOutFace == null) return;
        mOutFace.outDestroy(UnityPlayer.currentActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mOutFace == null) return;
        mOutFace.outNewIntent(UnityPlayer.currentActivity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mOutFace == null) return;
        mOutFace.outActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
    }

    @Override
    public String GetSDKLaunchInitResult(enSDKOperateResult result, boolean isHadExitBox) {
        // Each result object fixes the operation type of its reply, so only the outcome and
        // payload come from the caller.
        return new BELVALIA_LaunchInitResult(enSDKOperateType.enOperateType_AG_Start, result, isHadExitBox).GetJson();
    }

    @Override
    public String GetSDKInitResult(enSDKOperateResult result) {
        return new BELVALIA_InitResult(enSDKOperateType.enOperateType_AG_Init, result).GetJson();
    }

    @Override
    public String GetSDKLoginResult(enSDKOperateResult result, String userID, String token, String extraInfo) {
        return new BELVALIA_LoginResult(enSDKOperateType.enOperateType_AG_Login, result, userID, token, extraInfo).GetJson();
    }

    @Override
    public String GetSDKRechargeResult(enSDKOperateResult result, String productDescription, String price, String chargetype, String customOrderId, String switchurl) {

        // switchurl is passed into the customInfo slot, so it reaches Unity under the "customInfo"
        // key.
        return new BELVALIA_RechargeResult(enSDKOperateType.enOperateType_AG_Recharge, result, productDescription, price, chargetype, customOrderId, switchurl).GetJson();
    }
}
