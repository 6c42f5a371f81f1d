package com.zenbevio.ad;

/**
 * 配置信息
 */
public final class AdConstant {
    /**
     * 穿山甲AdAppid
     */
    public static final String AdAppid = "YOUR_APP_ID";

    /**
     * 穿山甲AdFullVideoId
     */
    public static final String AdFullVideoId = "YOUR_FULL_VIDEO_CODE_ID"; //全屏视频广告代码id

    /**
     * 穿山甲AdRewardVideoId
     */
    public static final String AdRewardVideoId = "YOUR_REWARD_VIDEO_CODE_ID";

}
