package androidx.appcompat.app;

/**
 * The project's own uncaught-exception handlers, chosen by id.
 * Id 2: threads of app.thread.PoolThreadFactory; the throwable is printed and the thread ends.
 */
public final class u_2 implements Thread.UncaughtExceptionHandler {

    public final int id;

    public final Object owner;

    public u_2(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        switch (id) {
            // Id 2 and every other id share this branch. Only the throwable's toString is printed,
            // not its stack trace.
            case 2:
            default:
                System.out.println(throwable);
                break;
        }
    }
}
