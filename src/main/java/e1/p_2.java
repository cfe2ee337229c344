package e1;

/** The project's own font style reader (androidx.core's StyleExtractor is private): B the weight, C whether italic. */
public interface p_2 {
    /**
     * The font is passed untyped as Object, so implementations cast it themselves.
     */
    int B(Object font);

    boolean C(Object font);
}
