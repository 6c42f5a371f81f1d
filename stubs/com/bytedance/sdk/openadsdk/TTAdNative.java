package com.bytedance.sdk.openadsdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pangle ad SDK's ad loader; no ad service is reached. Each load is logged under
 * the tag "TTAdNative" and answered at once: a code id given an error code by failLoad gets
 * onError, any other gets its ad, loaded then cached.
 */
public class TTAdNative {
    private static final Map<String, Integer> loadErrors = new HashMap<>();

    /** Makes every later load of this code id fail with this error code; null lets it load again. */
    public static void failLoad(String codeId, Integer code) {
        loadErrors.put(codeId, code);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Integer code = load("reward", adSlot);
        if (code != null) {
            listener.onError(code, "load error " + code);
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            // Both callbacks run synchronously inside the load call, whereas the real SDK calls
            // back later.
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        Integer code = load("full", adSlot);
        if (code != null) {
            listener.onError(code, "load error " + code);
        } else {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }
    }

    private static Integer load(String kind, AdSlot adSlot) {
        Log.i("TTAdNative", kind + " " + adSlot.getCodeId() + " " + adSlot.getUserID());
        return loadErrors.get(adSlot.getCodeId());
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
