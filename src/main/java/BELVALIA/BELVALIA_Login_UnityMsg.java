/*
 * Decodes a Unity login request and keeps only its callBackData string.
 */
package BELVALIA;

import SDKBase.UnityMsgBase;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_Login_UnityMsg extends UnityMsgBase {

    // No initializer: decodeJson runs from the super constructor, and an initializer would overwrite its value
    public String mcallBackData;

    @Override
    public void decodeJson(JSONObject jsonMsg) {
        try {
            mcallBackData = jsonMsg.getString("callBackData");

        } catch (JSONException e) {
            // Falls back to an empty string, so mcallBackData is never null once construction
            // finishes; this error is not sent to Unity.
            mcallBackData = "";
            e.printStackTrace();
        }
    }

    public BELVALIA_Login_UnityMsg(JSONObject jsonMsg) throws JSONException {
        super(jsonMsg);
    }
}
