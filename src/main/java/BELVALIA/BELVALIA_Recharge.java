/*
 * AG_Recharge: pays the order through the channel and answers the order with the channel's
 * charge type, order id and switch url.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;

import com.channel.sdk.OutFace;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class BELVALIA_Recharge extends SDKStateBase {

    public BELVALIA_Recharge(BELVALIAManager manager) {
        super(manager);
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        // Assumes the manager decoded this type's command as a BELVALIA_Recharge_UnityMsg; any
        // other message type throws ClassCastException.
        final BELVALIA_Recharge_UnityMsg msg = (BELVALIA_Recharge_UnityMsg) msgBase;
        // Nothing here checks isinit, so the order reaches the channel whether or not init
        // succeeded.
        msdkManager.mOutFace.outPay(UnityPlayer.currentActivity, msg.price, msg.productId, msg.productDescription, msg.customInfo,
                msg.customOrderId, msg.callbackURL, msg.gameKey, new OutFace.CallBack() {
            @Override
            public void callback(int code, JSONObject data) {
                // productDescription and price come from the game's order and the other three from
                // the channel's data, where optString gives "" for a missing key.
                SendMsg2Unity(msdkManager.GetSDKRechargeResult(GetOperateResult(code),
                        msg.productDescription, msg.price, data.optString("chargetype"), data.optString("customOrderId"), data.optString("switchurl")));
            }
        });
    }
}
