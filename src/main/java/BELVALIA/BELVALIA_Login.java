/*
 * AG_Login: fails until the channel is initialized, else logs in through the channel and answers
 * its user id and token with the game's callBackData.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;
import SDKBase.enSDKOperateResult;

import com.channel.sdk.OutFace;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class BELVALIA_Login extends SDKStateBase {
    private BELVALIAManager mManager;

    public BELVALIA_Login(BELVALIAManager manager) {
        super(manager);
        mManager = manager;
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        final BELVALIA_Login_UnityMsg msg = (BELVALIA_Login_UnityMsg) msgBase;
        if (!mManager.isinit) {
            SendMsg2Unity(mManager.GetSDKLoginResult(enSDKOperateResult.enOperateResult_Fail, "", "", msg.mcallBackData));
            return;
        }
        mManager.mOutFace.outLogin(UnityPlayer.currentActivity, new OutFace.CallBack() {
            @Override
            public void callback(int code, JSONObject data) {
                SendMsg2Unity(mManager.GetSDKLoginResult(GetOperateResult(code),
                        data.optString("userId"), data.optString("token"), msg.mcallBackData));
            }
        });
    }
}
