package com.selviro.ai.constant;

/**
 * The two speakers of a conversation translation. The name is stored as the tag of RTASRData and
 * read back with valueOf, so the constants must not be renamed.
 */
public enum Role {
    /**
     * valueOf throws IllegalArgumentException for a stored tag that is neither A nor B.
     */
    A,
    B
}
