/*
 * Wraps a WhiteNoiseViewModel; that view model registers an instance of this holder in the shared
 * playback map.
 */
package app.user.viewmodel;

public final class ViewModelHolder {
    public final WhiteNoiseViewModel viewModel;

    public ViewModelHolder(WhiteNoiseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
