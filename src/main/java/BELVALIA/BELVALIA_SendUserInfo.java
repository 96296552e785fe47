/*
 * AG_UserInfo: hands the command's JSON, as received, to the channel.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;

import com.unity3d.player.UnityPlayer;

class BELVALIA_SendUserInfo extends SDKStateBase {

    public BELVALIA_SendUserInfo(BELVALIAManager manager) {
        super(manager);
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        msdkManager.mOutFace.outSubmitUserInfo(UnityPlayer.currentActivity, msgBase.GetOriginalJsonStr());
    }
}
