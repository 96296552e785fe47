/*
 * Stand-in for Unity's player (the engine is not here): it holds the current activity, and what
 * would reach Unity's scripts through UnitySendMessage is written to the log under TAG.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
