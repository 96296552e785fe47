/*
 * Does Unity's part, and no more, under Robolectric: starts MainActivity, sends each JSON command
 * of the file -Dmessages names (one a line) to UnityBridge.RecvMsgFromUnity, prints what
 * UnityBridge.GetMsg2Unity keeps for its type, then pauses, stops and destroys the activity. The
 * log, printed as it goes, shows all that reaches Unity (tag Unity) and the channel (tag OutFace).
 *   mvn test -Dtest=UnityHostExample -Dmessages=example/unity-commands.txt
 */
package com.pfdmw.zhouyou;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (String command : Files.readAllLines(Paths.get(System.getProperty("messages", "example/unity-commands.txt")))) {
            if (command.trim().isEmpty()) continue;
            System.out.println("Unity -> " + command);
            UnityBridge.RecvMsgFromUnity(command);
            String type = new JSONObject(command).optString("enSDKOperateType");
            System.out.println("GetMsg2Unity(" + type + ") = " + UnityBridge.GetMsg2Unity(type));
        }
        System.out.println("MainActivity finishing: " + controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
