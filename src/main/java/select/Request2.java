package select;

/**
 * A pending language pick from a translation screen's language popup: the screen, its popup and the
 * side (LanguageDirection) being chosen. The screens set it as the language adapter's listener; the
 * adapter's item click (ActionClickListener, case 8) dismisses the popup and applies the picked
 * language to the screen that action names: 6 call translation, 7 conversation translation, 9 free
 * talk, 10 text translation, 11 simultaneous interpretation, any other voice translation.
 */
public final class Request2 {
    /**
     * Tells which kind of screen target is; the values are listed in the type comment.
     */
    public final int action;
    /**
     * Untyped; its real type depends on action.
     */
    public final Object target;
    public final Object popup;
    public final Object direction;

    public Request2(Object target, Object popup, Object direction, int action) {
        this.target = target;
        this.popup = popup;
        this.direction = direction;
        this.action = action;
    }
}
