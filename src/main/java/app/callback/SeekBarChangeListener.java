/*
 * Routes seek bar events from several screens, choosing the screen by the mode given at
 * construction and casting the stored activity to match. Modes 0 to 3 act only when the user lets
 * go of the bar: they seek audio on the two summary screens or pick a level on the ANC and
 * transparency screens. Any other mode updates the wallpaper crop view on every user move. That
 * mode does nothing when the user lets go.
 */
package app.callback;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.velbevan.ui.AncLevelActivity;
import com.selviro.velbevan.ui.TransparentLevelActivity;
import com.selviro.velbevan.ui.WallpaperCropActivity;

import app.user.viewmodel.DeviceInfoViewModel;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public SeekBarChangeListener(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Modes 0 to 3 ignore live progress and commit only in onStopTrackingTouch, so each drag
        // causes one seek or one level change.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            default:
                // Only user drags are handled; a progress value set from code does not change the
                // crop view.
                if (fromUser) {
                    WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.activity;
                    // Progress maps to a scale of 0.5..5.0 or a rotation of 0..360 degrees
                    if (wallpaperCropActivity.circleCrop) {
                        // With a 0..100 bar, progress 50 gives 50 / 100 × 4.5 + 0.5 = 2.75; for
                        // rotation, the same progress gives 180 degrees.
                        wallpaperCropActivity.cropImageView.setScale(progress / 100.0f * 4.5f + 0.5f);
                    } else {
                        wallpaperCropActivity.cropImageView.setRotation(progress / 100.0f * 360.0f);
                    }
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int currentMode = this.mode;
        AppCompatActivity appCompatActivity = this.activity;
        switch (currentMode) {
            case 0:
                ((CallTransSummaryActivity) appCompatActivity).mediaPlayerHelper.seekToPercent(seekBar.getProgress());
                break;
            case 1:
                ((RecordSummaryActivity) appCompatActivity).audioPlayer.seekToPercent(seekBar.getProgress());
                break;
            case 2: {
                DeviceInfoViewModel deviceInfoViewModel = ((AncLevelActivity) appCompatActivity).ancViewModel;
                // Levels start at 1, so the bar position is shifted by one: progress 0 selects
                // level 1 and progress 2 selects level 3.
                int level = seekBar.getProgress() + 1;
                deviceInfoViewModel.source.selectOption(level);
                break;
            }
            case 3: {
                DeviceInfoViewModel deviceInfoViewModel = ((TransparentLevelActivity) appCompatActivity).viewModel;
                int level = seekBar.getProgress() + 1;
                // The transparency screen goes through selectConnectedOption, where the ANC screen
                // above uses selectOption.
                deviceInfoViewModel.source.selectConnectedOption(level);
                break;
            }
        }
    }
}
