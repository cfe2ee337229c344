package androidx.core.widget;

/**
 * Role marker of the merged CustomEqProfile; it names no member of its own.
 */
public interface j_2 {
}
