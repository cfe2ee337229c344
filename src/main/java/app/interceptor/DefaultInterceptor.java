package app.interceptor;

import app.permission.PermissionInterceptor;

/**
 * The interceptor used when a permission request sets none: the request goes ahead unchanged.
 */
public final class DefaultInterceptor implements PermissionInterceptor {
    public final int kind;

    /**
     * No method is overridden, so every PermissionInterceptor method keeps its default.
     */
    public DefaultInterceptor(int kind) {
        this.kind = kind;
    }
}
