/*
 * Handler of one operation type. It sends its reply to Unity and keeps the last one for
 * GetMsg2Unity.
 */
package SDKBase;

import com.channel.sdk.OutFace;
import com.pfdmw.zhouyou.UnityBridge;

public abstract class SDKStateBase {
    protected SDKManagerBase msdkManager;
    protected String mMsg2Unity = "";

    public SDKStateBase(SDKManagerBase sdkManager) {
        msdkManager = sdkManager;
    }

    public abstract void RecvMsgFromUnity(UnityMsgBase msgBase);

    public String GetMsg2Unity() {
        return mMsg2Unity;
    }

    /**
     * The result that the channel's answer code stands for.
     */
    protected static enSDKOperateResult GetOperateResult(int code) {
        return code == OutFace.CODE_SUCCESS ? enSDKOperateResult.enOperateResult_Success : enSDKOperateResult.enOperateResult_Fail;
    }

    protected void SendMsg2Unity(String msg) {
        mMsg2Unity = msg;
        UnityBridge.SendMsg2Unity(msg);
    }
}
