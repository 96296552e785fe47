/*
 * AG_Start: makes the channel's facade. The channel shows its own exit box.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;
import SDKBase.enSDKOperateResult;

import com.channel.sdk.OutFace;

class BELVALIA_LaunchInit extends SDKStateBase {

    public BELVALIA_LaunchInit(BELVALIAManager manager) {
        super(manager);
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        msdkManager.mOutFace = new OutFace();
        SendMsg2Unity(msdkManager.GetSDKLaunchInitResult(enSDKOperateResult.enOperateResult_Success, true));
    }
}
