package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's constants.
 */
public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
