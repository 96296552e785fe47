/*
 * Handler of one operation type. It sends its reply to Unity and keeps the last one for
 * GetMsg2Unity.
 */
package SDKBase;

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

    protected void SendMsg2Unity(String msg) {
        mMsg2Unity = msg;
        UnityBridge.SendMsg2Unity(msg);
    }
}
