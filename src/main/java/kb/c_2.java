package kb;

/**
 * The project's own property builder: id 2 collects a resolution (b), crop rect (c) and rotation
 * (d); a property left null is missing.
 */
public final class c_2 {
    public final int id;
    public Object b;
    public Object c;
    public Object d;

    /**
     * All three properties start null, which marks them missing.
     */
    public c_2(int id) {
        this.id = id;
    }
}
