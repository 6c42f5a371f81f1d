/*
 * Runs AdManager.WatchAd under Robolectric against the ad, Unity and Tattoo stubs, then checks
 * three things: the loads that the stub loader logs under "TTAdNative", the results sent to
 * Unity's Canvas under "Unity", and the latest toast. startGame resets the stubs' static switches
 * and starts the Unity activity before each test, because those switches are static and would
 * otherwise carry over from one test into the next. Each case sets a switch and calls WatchAd. It
 * clears the log before any further call, so that only the lines from that call are compared.
 */
package com.zenbevio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String NETWORK = "无法连接网络";
    private static final String EMULATOR = "广告加载错误，如您当前使用的是模拟器请选择真机进行体验";
    /**
     * Matches the stub loader's log line "kind codeId userId", with the user id that startGame
     * sets.
     */
    private static final String REWARD_LOAD = "reward " + AdConstant.AdRewardVideoId + " user-7";
    /**
     * The fallback full-screen load is expected to carry no user id, so the stub logs null.
     */
    private static final String FULL_LOAD = "full " + AdConstant.AdFullVideoId + " null";

    @Before
    public void startGame() {
        // Passing null clears an error code left by an earlier test, because the stub's error map
        // is static.
        TTAdNative.failLoad(AdConstant.AdRewardVideoId, null);
        TTAdNative.failLoad(AdConstant.AdFullVideoId, null);
        TTRewardVideoAd.videoError = false;
        TTRewardVideoAd.rewardVerify = true;
        TTFullScreenVideoAd.skipped = false;
        // setup runs onCreate, which stores the activity in upa.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.UserId = "user-7";
    }

    /** The messages logged under this tag; under "Unity", "gameObject methodName message". */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> results(String... results) {
        // For example, results("1", "0") gives ["Canvas WatchAdResult 1", "Canvas WatchAdResult
        // 0"].
        return Arrays.stream(results).map(result -> "Canvas WatchAdResult " + result).collect(Collectors.toList());
    }

    private static void setRta(boolean rta) {
        // The Tattoo stub reads this flag, and commit writes it before the next WatchAd reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("tattoo", Context.MODE_PRIVATE)
                .edit().putBoolean("rta", rta).commit();
    }

    @Test
    public void rewardedAdShowsAndReportsSuccess() {
        // Fails early if Robolectric did not build the app's MyApplication as the application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        new AdManager().WatchAd();
        assertEquals(Arrays.asList(REWARD_LOAD), logs("TTAdNative"));
        assertEquals(results("1"), logs("Unity"));

        ShadowLog.clear();
        // The video still completes and onRewardArrived still reports true, yet a false verify
        // flag is expected to give result 0.
        TTRewardVideoAd.rewardVerify = false;
        new AdManager().WatchAd();
        assertEquals(results("0"), logs("Unity"));
    }

    @Test
    public void offlineReportsFailureWithoutLoading() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no load may be logged, and only the failure result and the
        // network toast appear.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        new AdManager().WatchAd();
        assertEquals(results("0"), logs("Unity"));
        assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
        assertTrue(logs("TTAdNative").isEmpty());
    }

    @Test
    public void rewardLoadErrorFallsBackToFullScreenAd() {
        // Error 40000 on the reward id is expected to trigger a second load, of the full-screen
        // id, and still give result 1.
        TTAdNative.failLoad(AdConstant.AdRewardVideoId, 40000);
        new AdManager().WatchAd();
        assertEquals(Arrays.asList(REWARD_LOAD, FULL_LOAD), logs("TTAdNative"));
        assertEquals(results("1"), logs("Unity"));

        ShadowLog.clear();
        // Skipping the full-screen video still counts as success.
        TTFullScreenVideoAd.skipped = true;
        new AdManager().WatchAd();
        assertEquals(results("1"), logs("Unity"));

        ShadowLog.clear();
        // The reward id still fails with 40000 from above, so now both loads fail and the result
        // is 0.
        TTAdNative.failLoad(AdConstant.AdFullVideoId, 40001);
        new AdManager().WatchAd();
        assertEquals(results("0"), logs("Unity"));
    }

    @Test
    public void loadErrorsWithoutFallbackReportFailure() {
        // Error 602 gets no fallback: it gets the network toast and result 0.
        TTAdNative.failLoad(AdConstant.AdRewardVideoId, 602);
        new AdManager().WatchAd();
        assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
        assertEquals(results("0"), logs("Unity"));

        // With rta set, 602 behaves the same.
        setRta(true);
        ShadowLog.clear();
        new AdManager().WatchAd();
        assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
        assertEquals(results("0"), logs("Unity"));

        ShadowLog.clear();
        // With rta set, 40000 no longer falls back: only the reward load is logged, and the
        // emulator toast shows.
        TTAdNative.failLoad(AdConstant.AdRewardVideoId, 40000);
        new AdManager().WatchAd();
        assertEquals(EMULATOR, ShadowToast.getTextOfLatestToast());
        assertEquals(results("0"), logs("Unity"));
        assertEquals(Arrays.asList(REWARD_LOAD), logs("TTAdNative"));
    }

    @Test
    public void rewardVideoErrorReportsFailure() {
        // The stub returns right after onVideoError, so onAdClose never runs, and the result must
        // still be 0.
        TTRewardVideoAd.videoError = true;
        new AdManager().WatchAd();
        assertEquals(results("0"), logs("Unity"));
    }

    @Test
    public void showingAgainWithoutLoadAsksForLoad() {
        AdManager adManager = new AdManager();
        adManager.WatchAd();
        ShadowLog.clear();
        // The first ad was used up by WatchAd, so a second show must ask for a load and send
        // nothing to Unity.
        adManager.showRewardVideoAd();
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Unity").isEmpty());
    }
}
