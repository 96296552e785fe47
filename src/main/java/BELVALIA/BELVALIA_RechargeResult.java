/*
 * Recharge reply that adds five order strings to the base type and result fields written by
 * GetJson.
 */
package BELVALIA;

import SDKBase.SDKResultBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_RechargeResult extends SDKResultBase {


    public String productDescription;
    public String price;
    public String chargetype;
    public String customOrderId;
    /**
     * BELVALIAManager fills this from its switchurl argument.
     */
    public String customInfo;

    public BELVALIA_RechargeResult(enSDKOperateType msdkOperateType, enSDKOperateResult msdkOperateResult,
                                String productDescription, String price, String chargetype, String customOrderId, String customInfo) {

        super(msdkOperateType, msdkOperateResult);
        this.productDescription = productDescription;
        this.price = price;
        this.chargetype = chargetype;
        this.customOrderId = customOrderId;
        this.customInfo = customInfo;
    }

    public void encodeJson(JSONObject jsonMsg) {
        try {
            // With org.json, putting a null value removes the key instead of writing null, so any
            // field the caller left null is simply absent from the reply. A failure part way
            // through keeps the keys written before it.
            jsonMsg.put("productDescription", productDescription);
            jsonMsg.put("price", price);
            jsonMsg.put("chargetype", chargetype);
            jsonMsg.put("customOrderId", customOrderId);
            jsonMsg.put("customInfo", customInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
