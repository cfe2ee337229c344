package n;

/** The project's own connection that a TypedWrapper of kind 19 is made from. */
public class c_2 {
}
