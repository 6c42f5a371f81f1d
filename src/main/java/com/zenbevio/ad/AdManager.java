/*
 * Runs one rewarded-video request per WatchAd call for a Unity game and reports the outcome back
 * to Unity as "1" or "0" through WatchAdResult on the Canvas object. WatchAd checks connectivity
 * and fills the shared fields (activity, user id, ad loader, slot). loadRewardVideoAd then
 * requests the ad, and its cached callback stores the ad and calls showRewardVideoAd, whose
 * listener reports when the ad closes. When the reward load fails with a code other than 602 and
 * Tattoo.rta returns false, the slot is rebuilt for the full-screen code id and loadFullVideoAd
 * takes over the same way through showfullvideoAd. The load and show methods read fields set
 * earlier in this chain, so WatchAd is the entry point.
 */
package com.zenbevio.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.u2020.sdk.env.Tattoo;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdManager {

    private String TAG = "AdManager";
    private Activity activity;//声明Activity
    private String userId;//声明用户Id
    private TTAdNative mTTAdNative; //声明广告实例
    private AdSlot adSlot; //声明广告代码Id
    /**
     * Set to true by either reward load callback; showRewardVideoAd checks it together with
     * mTtRewardVideoAd.
     */
    private boolean mIsLoaded = false; //声明广告是否加载
    private TTRewardVideoAd mTtRewardVideoAd; //激励广告
    private TTFullScreenVideoAd mttFullVideoAd; //全屏广告


    /**
     * 获取激励广告事件（可主动调用）
     */
    public void WatchAd() {
        //若网络不可用
        if (!isNetWorkAvailable(UnityPlayerActivity.upa)) {
            // Reports failure before any field is assigned, so an offline call leaves the previous
            // loader and slot as they were.
            callUnity("Canvas", "WatchAdResult", "0");
            Toast.makeText(UnityPlayerActivity.upa, "无法连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        //实例化相关变量
        activity = UnityPlayerActivity.upa;
        userId = UnityPlayerActivity.UserId;
        // A new ad loader is created on every call, and the full-screen fallback reuses it.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);//实例化广告管理器
        // The reward slot carries the user id and media extra, with 500x500 as the accepted
        // express view size.
        adSlot = new AdSlot.Builder().setCodeId(AdConstant.AdRewardVideoId).setExpressViewAcceptedSize(500.0f, 500.0f).
                setUserID(userId).setMediaExtra("media_extra").setOrientation(TTAdConstant.VERTICAL).
                setAdLoadType(TTAdLoadType.LOAD).build();
        // Needs mTTAdNative and adSlot from the lines above; calling loadRewardVideoAd before
        // WatchAd would dereference a null loader.
        loadRewardVideoAd();//加载广告

    }

    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd() {

        //注意：当加载激励广告失败且Tattoo.rta为false时执行全屏广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                //广告加载错误
                Log.e(TAG, "Callback --> onError: " + i + ", " + s);
                // Tattoo.rta picks the failure path: when true, every code ends with a toast and a
                // "0" report; when false, any code but 602 retries as a full-screen ad.
                if(Tattoo.rta(UnityPlayerActivity.upa)){
                    if (i == 602) {//错误码602时提示无法连接网络
                        Toast.makeText(UnityPlayerActivity.upa, "无法连接网络", Toast.LENGTH_LONG).show();
                        callUnity("Canvas", "WatchAdResult", "0");
                    } else {
                        Toast.makeText(UnityPlayerActivity.upa, "广告加载错误，如您当前使用的是模拟器" +
                                "请选择真机进行体验", Toast.LENGTH_LONG).show();//吐司提示“广告加载错误”
                        callUnity("Canvas", "WatchAdResult", "0");
                    }

                }
                else{
                    if (i == 602){//错误码602时提示无法连接网络
                        Toast.makeText(UnityPlayerActivity.upa, "无法连接网络", Toast.LENGTH_LONG).show();
                        callUnity("Canvas", "WatchAdResult", "0");
                    }
                    else{
                        //加载错误，改为加载全屏广告
                        adSlot = new AdSlot.Builder().setCodeId(AdConstant.AdFullVideoId)
                                .setExpressViewAcceptedSize(500  , 500)
                                .setOrientation(TTAdConstant.VERTICAL)
                                .setSupportDeepLink(true)
                                .setAdLoadType(TTAdLoadType.LOAD)
                                .build();
                        // The fallback slot has no user id or media extra and replaces the reward
                        // slot in adSlot; loadFullVideoAd reads it with the loader from WatchAd.
                        loadFullVideoAd();
                    }
                }
            }

            // Only marks the load; the ad is stored and shown once its video is cached.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                //广告加载完毕
                Log.e(TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
                // Stored first because showRewardVideoAd reads the field, not the callback
                // argument.
                mTtRewardVideoAd = ttRewardVideoAd;
                showRewardVideoAd();//广告加载完成，展示广告
            }
            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * 展示激励广告
     */
    public void showRewardVideoAd() {
        if (mTtRewardVideoAd != null && mIsLoaded) {
            //广告相关事件
            mTtRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // Starts false for each shown ad because a new listener is made per show, so a
                // close without onRewardVerify reports "0".
                private boolean rewardVerified; //奖励是否验证通过

                @Override
                public void onAdShow() {
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.e(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "onAdClose");
                    // Only the close reports, once for each ad: "1" if the reward was verified.
                    callUnity("Canvas", "WatchAdResult", rewardVerified ? "1" : "0");
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG, "onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    Log.e(TAG, "onVideoError");
                    // A playback error reports "0" at once, separately from the close report.
                    callUnity("Canvas", "WatchAdResult", "0");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    Log.e(TAG, "onRewardVerify");
                    // Keeps the latest verdict, which only onAdClose reads.
                    rewardVerified = rewardVerify;
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "onSkippedVideo");
                }

                @Override
                public void onRewardArrived(boolean b, int i, Bundle bundle) {}
            });

            // Shows on the activity captured in WatchAd.
            mTtRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Cleared so the same ad is not shown twice; a later call toasts until another ad is
            // cached.
            mTtRewardVideoAd = null;
        } else {
            Toast.makeText(activity, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载全屏广告
     */
    public void loadFullVideoAd() {
        // Reads adSlot, which the reward onError path has just switched to the full-screen code
        // id.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                //广告加载错误调用unity方法
                Log.e(TAG, "Callback --> onError: " + i + ", " + s);
                // A full-screen load failure ends the chain with "0"; no further fallback is
                // tried.
                callUnity("Canvas", "WatchAdResult", "0");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                //广告素材加载完成
                mttFullVideoAd = ttFullScreenVideoAd;
                // Reached only after mttFullVideoAd is set, which showfullvideoAd relies on since
                // it dereferences the field without a check.
                showfullvideoAd(); //加载完成，展示广告
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * 展示全屏广告
     */
    public void showfullvideoAd() {

        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() { //广告开始展示
            }

            @Override
            public void onAdVideoBarClick() { //广告点击
            }

            @Override
            public void onAdClose() { //广告关闭，调用unity方法
                // A skipped ad is closed too, so only the close reports.
                callUnity("Canvas", "WatchAdResult", "1");
            }

            @Override
            public void onVideoComplete() { //广告视频播放完毕
            }

            @Override
            public void onSkippedVideo() { //广告跳过
            }
        });
        //显示广告
        mttFullVideoAd.showFullScreenVideoAd(UnityPlayerActivity.upa, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        // Cleared after showing so a shown ad is not held for reuse.
        mttFullVideoAd = null;
    }

    /**
     * 执行unity方法
     *
     * @param gameObject   unity中需要执行方法的物体
     * @param functionName unity中需要执行的方法函数名
     * @param args         传给该方法的字符串参数
     * @return 调用是否成功
     */
    public boolean callUnity(String gameObject, String functionName, String args) {

        try {
            // Resolved by name on every call; if the class or method cannot be found, the failure
            // is logged and false is returned.
            Class<?> classType = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = classType.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is a static method, so the class object passed as receiver is
            // ignored.
            method.invoke(classType, gameObject, functionName, args);
            return true;
        } catch (ClassNotFoundException e) {
            Log.d("Unity2Android", "callUnity: " + e);
        } catch (NoSuchMethodException e) {
            Log.d("Unity2Android", "callUnity: " + e);
        } catch (IllegalAccessException e) {
            Log.d("Unity2Android", "callUnity: " + e);
        } catch (InvocationTargetException e) {
            // An exception thrown inside UnitySendMessage is printed rather than logged, and the
            // method still returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否有网络（出现异常时视为有网络）
     */
    public static boolean isNetWorkAvailable(Context context) {
        // Starts true, so a null ConnectivityManager or any exception counts as online.
        boolean netState = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取当前网络连接信息
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                //判断是否连接
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    netState = false;
                }
            }
        } catch (Exception e) {
        }
        return netState;
    }
}
