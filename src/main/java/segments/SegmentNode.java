package segments;

/**
 * A node of a segmented queue; a closed slot holds views.ViewFinder.closedMarker instead
 * (ActivityUtils.asSegment / isClosedSegment).
 */
public class SegmentNode {
}
