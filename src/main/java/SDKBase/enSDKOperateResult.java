/*
 * Outcome of an operation, sent to Unity as its index.
 */
package SDKBase;

public enum enSDKOperateResult {
    enOperateResult_Success,
    enOperateResult_Fail;

    public int getIndex() {
        return ordinal();
    }
}
