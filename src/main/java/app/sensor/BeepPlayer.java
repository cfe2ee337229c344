/*
 * Loads a short beep from a raw resource into a MediaPlayer and fetches the device vibrator for
 * later use. prepare runs from the constructor and again after a playback error, and each time it
 * only fills in what is still null. close releases the player, and all three methods synchronize
 * on the instance.
 */
package app.sensor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.king.logx.LogX;
import com.velbevan.audio.R;

import java.io.Closeable;

public final class BeepPlayer implements MediaPlayer.OnErrorListener, Closeable {

    public final Context context;
    public boolean ready;
    public MediaPlayer player;
    public Vibrator vibrator;

    public BeepPlayer(Context context) {
        this.context = context;
        player = null;
        prepare();
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            LogX.w(e);
        }
    }

    public synchronized void prepare() {
        // 播放提示音
        if (player == null) {
            Context ctx = context;
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor file = ctx.getResources().openRawResourceFd(R.raw.camera_scan_beep);
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
            } catch (Exception e) {
                LogX.w(e);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            player = mediaPlayer;
        }
        // 振动
        if (vibrator == null) {
            // From API 31 (S) the vibrator comes from VibratorManager; older versions get the
            // vibrator service directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vm.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Recovers by releasing the broken player and loading a fresh one; returning true tells
        // MediaPlayer the error was handled.
        close();
        prepare();
        return true;
    }
}
