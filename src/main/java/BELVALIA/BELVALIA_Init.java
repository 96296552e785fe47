/*
 * AG_Init: initializes the channel with the last init message's four keys and keeps whether it
 * succeeded in isinit.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;

import com.channel.sdk.OutFace;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class BELVALIA_Init extends SDKStateBase {
    /**
     * Held with its concrete type to reach isinit and mInit_UnityMsg, which the base type of
     * msdkManager lacks.
     */
    private BELVALIAManager mManager;

    public BELVALIA_Init(BELVALIAManager manager) {
        super(manager);
        mManager = manager;
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        // msgBase is not read; the keys come from the manager's field, so that field must be set
        // before this runs or the next line throws NullPointerException.
        BELVALIA_Init_UnityMsg msg = mManager.mInit_UnityMsg;
        mManager.mOutFace.outInit(UnityPlayer.currentActivity, msg.mCpid, msg.mGameid, msg.mGamekey, msg.mGamename, new OutFace.CallBack() {
            @Override
            public void callback(int code, JSONObject data) {
                // Set on every answer, so a failed re-init turns it back to false and
                // BELVALIA_Login then fails at once.
                mManager.isinit = code == OutFace.CODE_SUCCESS;
                SendMsg2Unity(mManager.GetSDKInitResult(GetOperateResult(code)));
            }
        });
    }
}
