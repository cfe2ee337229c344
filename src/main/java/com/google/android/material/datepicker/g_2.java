package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The project's own date text watcher state (material's DateFormatTextWatcher is package-private):
 * a is the layout that shows the error, e the out-of-range format string (one argument); a() is
 * called when the date is not valid.
 */
public abstract class g_2 {
    public final TextInputLayout a;
    public final String e;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    public g_2(TextInputLayout layout, String outOfRange) {
        this.a = layout;
        this.e = outOfRange;
    }

    /**
     * Each subclass supplies its own reaction; this class only holds the two values passed in.
     */
    public abstract void a();
}
