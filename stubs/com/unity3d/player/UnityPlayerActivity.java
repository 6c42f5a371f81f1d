package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Unity's player activity: the game's screen, which Unity starts and keeps in upa.
 */
public class UnityPlayerActivity extends Activity {
    public static UnityPlayerActivity upa;
    /** Set by the game. */
    public static String UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No Unity player is created here, unlike Unity's activity, which creates one.
        super.onCreate(savedInstanceState);
        upa = this;
    }
}
