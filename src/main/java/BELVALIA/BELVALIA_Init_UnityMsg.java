/*
 * Carries the four init parameters read from a Unity AG_Init message.
 */
package BELVALIA;

import SDKBase.UnityMsgBase;

import com.pfdmw.zhouyou.UnityBridge;

import org.json.JSONException;
import org.json.JSONObject;

class BELVALIA_Init_UnityMsg extends UnityMsgBase {
    /**
     * These fields have no initializers, so the values set by decodeJson during the super
     * constructor are kept.
     */
    public String mCpid;
    public String mGameid;
    public String mGamekey;
    public String mGamename;

    @Override
    public void decodeJson(JSONObject jsonMsg) {
        // Keys are read in order, so a missing key leaves that field and every later one null. For
        // example, without "gamekey", mCpid and mGameid are set, mGamekey and mGamename stay null,
        // and the error goes to Unity.
        try {
            mCpid = jsonMsg.getString("cpid");
            mGameid = jsonMsg.getString("gameid");
            mGamekey = jsonMsg.getString("gamekey");
            mGamename = jsonMsg.getString("gamename");
        } catch (JSONException e) {
            UnityBridge.SendException2Unity(e.toString());
            e.printStackTrace();
        }
    }

    public BELVALIA_Init_UnityMsg(JSONObject jsonMsg) throws JSONException {

        super(jsonMsg);
    }
}
