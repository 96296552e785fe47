/*
 * AG_ExitGame: shows the channel's exit box; when the player confirms, the activity finishes.
 */
package BELVALIA;

import SDKBase.SDKStateBase;
import SDKBase.UnityMsgBase;

import android.app.Activity;

import com.channel.sdk.OutFace;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Sends no reply to Unity, so GetMsg2Unity for this type keeps answering the empty string this
 * handler starts with.
 */
class BELVALIA_ExitGame extends SDKStateBase {

    public BELVALIA_ExitGame(BELVALIAManager manager) {
        super(manager);
    }

    @Override
    public void RecvMsgFromUnity(UnityMsgBase msgBase) {
        // Taken once before the call, so the callback finishes the activity that asked for the
        // exit box, even if currentActivity changes meanwhile.
        final Activity activity = UnityPlayer.currentActivity;
        msdkManager.mOutFace.outExit(activity, new OutFace.CallBack() {
            @Override
            public void callback(int code, JSONObject data) {
                // Any other code leaves the game running.
                if (code == OutFace.CODE_SUCCESS) {
                    activity.finish();
                }
            }
        });
    }
}
