/*
 * Kinds of key press, from a single click to five hits.
 */
package device.headset;

public enum ClickType {
    NONE,
    CLICK,
    DOUBLE_CLICK,
    TRIPLE_HIT,
    LONG_PRESS,
    FOUR_HIT,
    FIVE_HIT;
}
