package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: a message sent to a game object is logged under the tag "Unity",
 * as "gameObject methodName message".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
