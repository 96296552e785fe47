/*
 * The operations Unity asks for. Commands name them, replies carry their index.
 */
package SDKBase;

public enum enSDKOperateType {
    enOperateType_AG_Start,
    enOperateType_AG_Init,
    enOperateType_AG_Login,
    enOperateType_AG_UserInfo,
    enOperateType_AG_ExitGame,
    enOperateType_AG_Recharge,
    enOperateType_AG_VPlus,
    enOperateType_AG_End;

    public int getIndex() {
        return ordinal();
    }

    public String getOperateType() {
        return name();
    }
}
