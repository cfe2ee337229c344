/*
 * Runnable for a FreeTalkModel. Mode 0 stops the timer, clears the buffer's running flag, stops
 * the ASR engine when one exists and marks the model as not running, while any other mode changes
 * no state.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;

public final class AsrStopTask implements Runnable
{
    public final int mode;
    public final FreeTalkModel owner;

    public AsrStopTask(FreeTalkModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FreeTalkModel model = this.owner;
                model.stopTimer();
                model.buffer.running = false;
                ASR asr = model.asr;
                if (asr != null) {
                    asr.stop(true);
                }

                model.running = false;
                return;
            }
        }

        // Timer tick: this model keeps no elapsed time.
        long now = System.currentTimeMillis();
    }
}
