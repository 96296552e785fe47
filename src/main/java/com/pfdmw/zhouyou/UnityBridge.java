/*
 * What Unity's scripts call: JSON commands go to the one BELVALIAManager, and replies and errors
 * go back to the SDKManager game object through UnityPlayer.UnitySendMessage.
 */
package com.pfdmw.zhouyou;

import BELVALIA.BELVALIAManager;
import SDKBase.enSDKOperateType;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityBridge {
    public static final String UNITY_OBJECT = "SDKManager";
    public static BELVALIAManager mManager;

    public static void RecvMsgFromUnity(String json) {
        try {
            mManager.RecvMsgFromUnity(new JSONObject(json));
        } catch (JSONException e) {
            SendException2Unity(e.getMessage());
        }
    }

    public static String GetMsg2Unity(String typeName) {
        try {
            return mManager.GetMsg2Unity(Enum.valueOf(enSDKOperateType.class, typeName));
        } catch (IllegalArgumentException e) {
            SendException2Unity(e.getMessage());
        }
        return "";
    }

    public static void SendMsg2Unity(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "RecvMsgFromAndroid", msg);
    }

    public static void SendException2Unity(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "RecvExceptionFromAndroid", msg);
    }
}
