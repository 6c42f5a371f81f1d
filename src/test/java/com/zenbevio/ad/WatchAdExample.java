/*
 * Run alone with the stubs at their defaults, this prints the same single line as the first
 * AdManagerTest case, "Canvas WatchAdResult 1".
 */
package com.zenbevio.ad;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part: starts Unity's activity, sets the user id, asks for an ad and prints what
 * Unity's objects received. Run with: mvn -B -q test -Dtest=WatchAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAdExample {
    @Test
    public void watchAd() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.UserId = "player-1";
        new AdManager().WatchAd();
        // Only the Unity tag is printed, so the load lines under "TTAdNative" are left out.
        ShadowLog.getLogsForTag("Unity").forEach(item -> System.out.println(item.msg));
    }
}
