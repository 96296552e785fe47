/*
 * Reply for the init step: only the base type and result fields.
 */
package BELVALIA;

import SDKBase.SDKResultBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

class BELVALIA_InitResult extends SDKResultBase {

    public BELVALIA_InitResult(enSDKOperateType msdkOperateType, enSDKOperateResult msdkOperateResult) {
        super(msdkOperateType, msdkOperateResult);
    }
}
