/*
 * Holds an okio Source after passing it through ToastUtils.checkNotNull.
 */
package app.model;

import okio.Source;

import app.toast.ToastUtils;

public final class WrappedSource {
    public final Source source;

    public WrappedSource(Source source) {
        ToastUtils.checkNotNull(source);
        this.source = source;
    }
}
