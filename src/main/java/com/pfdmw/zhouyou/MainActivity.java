/*
 * The game's activity: Unity's player activity that makes the bridge's manager and forwards its
 * lifecycle to it.
 */
package com.pfdmw.zhouyou;

import BELVALIA.BELVALIAManager;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * UnityBridge.mManager is static, so a new instance of this activity replaces the manager and with
 * it any handler state such as isinit.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate; every later callback reads this field, so they rely on
        // onCreate having run first in the same process.
        UnityBridge.mManager = new BELVALIAManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each forward follows the super call, so the manager sees the event after Unity's player
        // activity has handled it.
        UnityBridge.mManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UnityBridge.mManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnityBridge.mManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnityBridge.mManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UnityBridge.mManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager stays in the static field after destruction until the next onCreate replaces
        // it.
        UnityBridge.mManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UnityBridge.mManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnityBridge.mManager.onActivityResult(requestCode, resultCode, data);
    }
}
