package app.net;

import okhttp3.Request;

/**
 * Writes one argument of a service call into the request being built.
 */
public abstract class ParameterHandler {

    public ParameterHandler() {
    }

    public abstract void writeItems(Request.Builder output, Object value);
}
