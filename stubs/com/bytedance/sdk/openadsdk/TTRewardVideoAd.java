package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Pangle ad SDK's reward video ad. Showing it plays it through to its listener;
 * while videoError is set, the video fails right after it shows, and rewardVerify is the flag that
 * the reward check passes to the listener.
 */
public class TTRewardVideoAd {
    public static boolean videoError;
    public static boolean rewardVerify = true;
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        listener.onAdShow();
        if (videoError) {
            listener.onVideoError();
            return;
        }
        listener.onVideoComplete();
        // The amount 1 and the name "reward" are fixed here, and onRewardArrived always reports
        // valid even when rewardVerify is false.
        listener.onRewardVerify(rewardVerify, 1, "reward", 0, "");
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
