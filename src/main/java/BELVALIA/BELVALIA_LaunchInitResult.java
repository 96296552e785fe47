/*
 * Reply for the launch-init step, which adds an isHadExitBox flag to the base type and result
 * fields.
 */
package BELVALIA;

import SDKBase.SDKResultBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_LaunchInitResult extends SDKResultBase {
    public boolean isHadExitBox;

    public BELVALIA_LaunchInitResult(enSDKOperateType msdkOperateType, enSDKOperateResult msdkOperateResult, boolean isHadExitBox) {
        super(msdkOperateType, msdkOperateResult);
        this.isHadExitBox = isHadExitBox;
    }

    @Override
    public void encodeJson(JSONObject jsonMsg){
        try {
            // The flag is written as a JSON boolean; a failure is only printed, so GetJson still
            // returns the base fields.
            jsonMsg.put("isHadExitBox", isHadExitBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
