/*
 * Base for replies to Unity. GetJson writes the operation type and result as their integer
 * indexes, then calls the encodeJson hook so subclasses can append their own fields.
 */
package SDKBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKResultBase implements Change2Json{
    protected enSDKOperateType msdkOperateType;
    protected enSDKOperateResult msdkOperateResult;


    @Override
    public void encodeJson(JSONObject jsonMsg) {

    }

    public SDKResultBase(enSDKOperateType msdkOperateType, enSDKOperateResult msdkOperateResult) {
        this.msdkOperateType = msdkOperateType;
        this.msdkOperateResult = msdkOperateResult;
    }

    public String GetJson() {
        JSONObject jsonMsg = new JSONObject();
        try {
            jsonMsg.put("enSDKOperateType", msdkOperateType.getIndex());
            jsonMsg.put("enSDKOperateResult", msdkOperateResult.getIndex());
            // The base hook adds nothing, so a plain SDKResultBase yields just the two index keys;
            // a failure is only printed and the partial object is still returned.
            encodeJson(jsonMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMsg.toString();
    }
}
