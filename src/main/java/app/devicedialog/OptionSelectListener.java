/*
 * Callback given the chosen option's position and its text.
 */
package app.devicedialog;

public interface OptionSelectListener {
    void onSelected(int index, String item);
}
