/*
 * Drives the game's bridge the way Unity does: each test passes a JSON command to
 * UnityBridge.RecvMsgFromUnity and reads the stored reply for that operation type back with
 * GetMsg2Unity. A reply carries the operation's number in enSDKOperateType, and enSDKOperateResult
 * is 0 for success or 1 for failure. The channel object stays null until a Start command, so most
 * tests send START first. Calls that reach the channel are checked through the OutFace log tag,
 * and errors the bridge reports to Unity through the Unity tag. MainActivity is created, started
 * and resumed before every test.
 */
package com.pfdmw.zhouyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.channel.sdk.OutFace;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    /**
     * Commands use single quotes, which org.json's parser accepts as string delimiters; START
     * carries no key besides the operation type.
     */
    private static final String START = "{'enSDKOperateType':'enOperateType_AG_Start'}";
    /**
     * INIT carries all four keys that init needs; 'k' is only gamekey's value, so replacing "'k'"
     * empties just that key.
     */
    private static final String INIT = "{'enSDKOperateType':'enOperateType_AG_Init','cpid':'1','gameid':'2','gamekey':'k','gamename':'g'}";
    /**
     * callBackData is expected back unchanged in the login reply as extraInfo.
     */
    private static final String LOGIN = "{'enSDKOperateType':'enOperateType_AG_Login','callBackData':'back'}";
    /**
     * With the default channel this order is answered unpaid; only a channel that calls back
     * CODE_SUCCESS makes it paid.
     */
    private static final String RECHARGE = "{'enSDKOperateType':'enOperateType_AG_Recharge','price':'6','productId':'p1',"
            + "'productDescription':'gems','customInfo':'c','customOrderId':'o1','callbackURL':'http://game/pay','gameKey':'k'}";

    private ActivityController<MainActivity> controller;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Relies on the bridge storing its reply before RecvMsgFromUnity returns; a type with no reply
     * yet gives an empty string, and parsing that throws JSONException.
     */
    private static JSONObject send(String command, String type) throws JSONException {
        UnityBridge.RecvMsgFromUnity(command);
        return new JSONObject(UnityBridge.GetMsg2Unity(type));
    }

    private static int result(String command, String type) throws JSONException {
        return send(command, type).getInt("enSDKOperateResult");
    }

    /**
     * Counts the log entries under tag whose message contains text, so each entry counts once
     * however often text occurs in it.
     */
    private static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }

    @Test
    public void startMakesTheChannelAndAnswersItsExitBox() throws JSONException {
        JSONObject reply = send(START, "enOperateType_AG_Start");
        // Start creates the channel object; before it mOutFace is null.
        assertNotNull(UnityBridge.mManager.mOutFace);
        // Start's operation number is 0, and isHadExitBox is expected true.
        assertEquals(0, reply.getInt("enSDKOperateType"));
        assertEquals(0, reply.getInt("enSDKOperateResult"));
        assertTrue(reply.getBoolean("isHadExitBox"));
    }

    @Test
    public void initNeedsAllFourKeys() throws JSONException {
        UnityBridge.RecvMsgFromUnity(START);
        // gamename is missing, so the bridge answers failure and reports one
        // RecvExceptionFromAndroid message to Unity.
        assertEquals(1, result("{'enSDKOperateType':'enOperateType_AG_Init','cpid':'1','gameid':'2','gamekey':'k'}", "enOperateType_AG_Init"));
        assertEquals(1, logged(UnityPlayer.TAG, "RecvExceptionFromAndroid"));
        // All four keys are present but gamekey is empty: the answer is still failure and isinit
        // stays false.
        assertEquals(1, result(INIT.replace("'k'", "''"), "enOperateType_AG_Init"));
        assertFalse(UnityBridge.mManager.isinit);
        assertEquals(0, result(INIT, "enOperateType_AG_Init"));
        assertTrue(UnityBridge.mManager.isinit);
    }

    @Test
    public void loginAnswersUserAndTokenOnlyAfterInit() throws JSONException {
        UnityBridge.RecvMsgFromUnity(START);
        // Login before a successful init answers failure.
        assertEquals(1, result(LOGIN, "enOperateType_AG_Login"));
        UnityBridge.RecvMsgFromUnity(INIT);
        JSONObject reply = send(LOGIN, "enOperateType_AG_Login");
        // Login's operation number is 2, and userID and token come from the channel's callback.
        assertEquals(2, reply.getInt("enSDKOperateType"));
        assertEquals(0, reply.getInt("enSDKOperateResult"));
        assertFalse(reply.getString("userID").isEmpty());
        assertFalse(reply.getString("token").isEmpty());
        assertEquals("back", reply.getString("extraInfo"));
    }

    @Test
    public void userInfoReachesTheChannel() {
        UnityBridge.RecvMsgFromUnity(START);
        UnityBridge.RecvMsgFromUnity("{'enSDKOperateType':'enOperateType_AG_UserInfo','roleName':'hero'}");
        // The role data reaches the channel with double-quoted keys, so the bridge passes on
        // re-serialised JSON rather than the single-quoted command text.
        assertEquals(1, logged(OutFace.TAG, "\"roleName\":\"hero\""));
    }

    @Test
    public void confirmedExitFinishesTheActivity() {
        UnityBridge.RecvMsgFromUnity(START);
        assertFalse(controller.get().isFinishing());
        UnityBridge.RecvMsgFromUnity("{'enSDKOperateType':'enOperateType_AG_ExitGame'}");
        // The channel's exit callback answers success, and the bridge then finishes the activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void rechargeAnswersTheOrderAndWhetherItWasPaid() throws JSONException {
        UnityBridge.RecvMsgFromUnity(START);
        JSONObject reply = send(RECHARGE, "enOperateType_AG_Recharge");
        assertEquals(5, reply.getInt("enSDKOperateType"));
        // Recharge's operation number is 5; the default channel answers CODE_FAIL, so the result
        // is 1 while the order's own fields are echoed back.
        assertEquals(1, reply.getInt("enSDKOperateResult"));
        assertEquals("gems", reply.getString("productDescription"));
        assertEquals("6", reply.getString("price"));
        assertEquals("o1", reply.getString("customOrderId"));

        // Swaps in a channel whose outPay calls back CODE_SUCCESS with a switchurl, to see how a
        // paid answer is turned into the reply.
        UnityBridge.mManager.mOutFace = new OutFace() {
            @Override
            public void outPay(Activity activity, String price, String productId, String productDescription, String customInfo,
                               String customOrderId, String callbackURL, String gameKey, CallBack callBack) {
                try {
                    callBack.callback(CODE_SUCCESS, new JSONObject().put("customOrderId", customOrderId).put("switchurl", "http://switch"));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        };
        reply = send(RECHARGE, "enOperateType_AG_Recharge");
        assertEquals(0, reply.getInt("enSDKOperateResult"));
        assertEquals("o1", reply.getString("customOrderId"));
        // The callback's switchurl is returned to Unity under customInfo.
        assertEquals("http://switch", reply.getString("customInfo"));
    }

    @Test
    public void vPlusOpensTheChannelsPage() {
        UnityBridge.RecvMsgFromUnity(START);
        UnityBridge.RecvMsgFromUnity("{'enSDKOperateType':'enOperateType_AG_VPlus'}");
        assertEquals(1, logged(OutFace.TAG, "outVPlus"));
    }

    @Test
    public void getMsg2UnityKeepsEachTypesLastReply() throws JSONException {
        // No reply has been stored for Start yet, so an empty string comes back.
        assertEquals("", UnityBridge.GetMsg2Unity("enOperateType_AG_Start"));
        UnityBridge.RecvMsgFromUnity(START);
        UnityBridge.RecvMsgFromUnity(INIT);
        // Each type keeps its own last reply: Start's is still there after Init answered.
        assertEquals(0, new JSONObject(UnityBridge.GetMsg2Unity("enOperateType_AG_Start")).getInt("enSDKOperateType"));
        assertEquals(1, new JSONObject(UnityBridge.GetMsg2Unity("enOperateType_AG_Init")).getInt("enSDKOperateType"));
    }

    @Test
    public void commandWithoutTypeOrNoJsonIsReportedAndChangesNothing() {
        // Valid JSON without enSDKOperateType and text that is not JSON are each reported once to
        // Unity.
        UnityBridge.RecvMsgFromUnity("{'cpid':'1'}");
        UnityBridge.RecvMsgFromUnity("no json");
        assertEquals(2, logged(UnityPlayer.TAG, "RecvExceptionFromAndroid"));
        // Neither command created the channel or stored a Start reply.
        assertNull(UnityBridge.mManager.mOutFace);
        assertEquals("", UnityBridge.GetMsg2Unity("enOperateType_AG_Start"));
    }

    @Test
    public void lifecycleReachesTheChannelOnlyAfterStart() {
        // Before Start there is no channel, so pausing and stopping log nothing under OutFace.TAG.
        controller.pause().stop();
        assertEquals(0, ShadowLog.getLogsForTag(OutFace.TAG).size());
        UnityBridge.RecvMsgFromUnity(START);
        // restart runs onRestart and then onStart, so both outRestart and outOnStart are expected;
        // resume, newIntent, the direct onActivityResult and the final pause, stop and destroy
        // must each be forwarded too.
        controller.restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // assertTrue's message names the call that was never forwarded.
        for (String call : new String[]{"outOnStart", "outRestart", "outOnResume", "outOnPause", "outOnStop", "outDestroy", "outNewIntent", "outActivityResult"}) {
            assertTrue(call, logged(OutFace.TAG, call) > 0);
        }
    }
}
