package wrappers;

/**
 * The first of ActivityUtils' two callback slots.
 */
public interface PrimaryCallback {
}
