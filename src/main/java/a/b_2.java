package a;

/**
 * The project's own holder of one object, chosen by id. Id 17: the connection a TypedWrapper of
 * kind 19 stands for.
 */
public final class b_2 {
    /**
     * Both fields are final and set once, in the constructor.
     */
    public final Object a;
    public final int id;

    public b_2(Object target, int id) {
        this.a = target;
        this.id = id;
    }
}
