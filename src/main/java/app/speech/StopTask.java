/*
 * Runnable shared by RtasrModel's stop path and its timer. Mode 0 tears down the session step by
 * step; any other mode is the one-second tick that adds to elapsedMs and reports it to the time
 * listener.
 */
package app.speech;

import com.iflytek.sparkchain.core.ast.AST;

import java.util.concurrent.ExecutorService;

public final class StopTask implements Runnable
{
    public final int mode;
    public final RtasrModel owner;

    public StopTask(RtasrModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Mode 0 stops the session; any other mode adds the time since the last tick to the elapsed time.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RtasrModel model = this.owner;
                ExecutorService timer = model.timer;
                // The timer is shut down first, so no later tick overwrites the reset elapsed
                // time.
                if (timer != null && !timer.isShutdown()) {
                    model.timer.shutdown();
                }

                model.elapsedMs = 0L;
                ValueCallback2 timeListener = model.timeListener;
                if (timeListener != null) {
                    timeListener.onResult(0L);
                }

                // Recording and playback stop before ast.stop, and running is cleared so a new
                // upload can begin.
                model.recorder.running = false;
                model.ttsPlayer.release();
                model.running = false;
                AST ast = model.ast;
                if (ast != null) {
                    ast.stop(false);
                }

                return;
            }
        }

        RtasrModel model = this.owner;
        long now = System.currentTimeMillis();
        long previousElapsed = model.elapsedMs;
        // Adds the gap since the last tick: lastTime 10000, now 11005 and elapsedMs 3000 give
        // 4005, and lastTime becomes 11005.
        long elapsed = model.elapsedMs = now - model.lastTime + previousElapsed;
        model.lastTime = now;
        ValueCallback2 timeListener = model.timeListener;
        if (timeListener != null) {
            timeListener.onResult(elapsed);
        }

    }
}
