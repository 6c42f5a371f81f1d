package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's entry point.
 */
public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return context -> new TTAdNative();
    }
}
