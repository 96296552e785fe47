/*
 * Login reply that adds the channel's user id and token, and the game's callBackData as
 * extraInfo, to the base type and result fields.
 */
package BELVALIA;

import SDKBase.SDKResultBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_LoginResult extends SDKResultBase {
    public String userID;
    public String token;
    public String extraInfo;

    public BELVALIA_LoginResult(enSDKOperateType msdkOperateType, enSDKOperateResult msdkOperateResult,
                                String userID, String token, String extraInfo) {
        super(msdkOperateType, msdkOperateResult);
        this.userID = userID;
        this.token = token;
        this.extraInfo = extraInfo;
    }

    @Override
    public void encodeJson(JSONObject jsonMsg) {
        try {
            jsonMsg.put("userID", userID);
            jsonMsg.put("token", token);
            jsonMsg.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
