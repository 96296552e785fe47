/*
 * Base for messages from Unity: it keeps the received JSON, resolves the operation type from its
 * name, then calls the decodeJson hook.
 */
package SDKBase;

import com.pfdmw.zhouyou.UnityBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityMsgBase implements DecodeJson {
    public enSDKOperateType msdkOperateType;
    protected JSONObject mjsonMsg;

    /**
     * Serializes the stored JSON object again, as it was received.
     */
    public String GetOriginalJsonStr(){
        return mjsonMsg.toString();
    }

    @Override
    public void decodeJson(JSONObject jsonMsg) {

    }

    public UnityMsgBase(JSONObject jsonMsg) {
        try {
            mjsonMsg = jsonMsg;
            msdkOperateType = Enum.valueOf(enSDKOperateType.class, mjsonMsg.getString("enSDKOperateType"));
            // This overridable call runs inside the super constructor, before subclass field
            // initializers, which is why subclass fields are declared without them. It is skipped
            // when the type key is missing, leaving msdkOperateType null.
            decodeJson(mjsonMsg);
        } catch (JSONException e) {
            UnityBridge.SendException2Unity(e.getMessage());
            e.printStackTrace();
        }
    }


}
