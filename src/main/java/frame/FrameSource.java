package frame;

/**
 * One of the two sources CustomEqProfile (kind 4) keeps.
 */
public final class FrameSource {
}
