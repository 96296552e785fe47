/*
 * AG_VPlus: opens the channel's V+ page.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;

import com.unity3d.player.UnityPlayer;

/**
 * Sends no reply to Unity, so its stored message stays the empty string.
 */
class BELVALIA_VPlus extends SDKStateBase {

    public BELVALIA_VPlus(BELVALIAManager manager) {
        super(manager);
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        msdkManager.mOutFace.outVPlus(UnityPlayer.currentActivity);
    }
}
