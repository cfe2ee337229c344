package com.bumptech.glide.load.data;

/**
 * The callback of a data fetch: {@link #g} with the loaded data (may be null), {@link #c} when the
 * load failed.
 */
public interface d_2 {
    void c(Exception exc);

    void g(Object obj);
}
