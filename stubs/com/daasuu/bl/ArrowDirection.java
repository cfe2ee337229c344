// Stands in for com.daasuu.bl.ArrowDirection (BubbleLayout library, not served).
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM, LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER,
    TOP_RIGHT, BOTTOM_RIGHT
}
