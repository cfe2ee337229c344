package com.selviro.velbevan.data;

/**
 * Playback order and whether the list repeats.
 */
public enum PlayMode {
    MODE_SEQ_LOOP,       // 列表循环
    MODE_SEQ_NO_LOOP,    // 列表不循环
    MODE_ONE_LOOP,       // 单曲循环
    MODE_ONE_NO_LOOP,    // 单曲不循环
    MODE_SHUFFLE_LOOP,   // 随机循环
    MODE_SHUFFLE_NO_LOOP // 随机不循环
}
