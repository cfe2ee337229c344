package y;

/** The project's own object that a TypedWrapper of kind 23 wraps. */
public interface f_2 {
}
