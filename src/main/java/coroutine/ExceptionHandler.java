package coroutine;

import rd.t_2;

public final class ExceptionHandler extends t_2 {

    @Override
    public final boolean w(Throwable th) {
        return r(th);
    }

    protected ExceptionHandler() {
        super(null, null);
    }
}
