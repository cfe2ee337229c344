package app.camera;

/**
 * Role marker of the merged CustomEqProfile; it names no member of its own.
 */
public interface LiveDataObserver2 {
}
