/*
 * Decodes the seven recharge order fields from a Unity AG_Recharge message.
 */
package BELVALIA;

import SDKBase.UnityMsgBase;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_Recharge_UnityMsg extends UnityMsgBase {
    public String price;
    public String productId;
    public String productDescription;
    public String customInfo;
    public String customOrderId;
    public String callbackURL;
    public String gameKey;

    @Override
    public void decodeJson(JSONObject jsonMsg) {
        try {
            // Decoding stops at the first missing key. For example, without "customOrderId",
            // price, productId and customInfo are set and the remaining fields stay null. Unlike
            // the init message, the error is only printed and not reported to Unity.
            price = jsonMsg.getString("price");
            productId = jsonMsg.getString("productId");
            customInfo = jsonMsg.getString("customInfo");
            customOrderId = jsonMsg.getString("customOrderId");
            productDescription = jsonMsg.getString("productDescription");
            callbackURL = jsonMsg.getString("callbackURL");
            gameKey = jsonMsg.getString("gameKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BELVALIA_Recharge_UnityMsg(JSONObject jsonMsg) throws JSONException {
        super(jsonMsg);
    }
}
