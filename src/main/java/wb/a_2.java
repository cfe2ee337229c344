package wb;

/** The project's own listener of a request's result. */
public interface a_2 {
}
