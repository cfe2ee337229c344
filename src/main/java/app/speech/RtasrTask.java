/*
 * Work item for RtasrModel2 whose mode picks one of two jobs: 0 tears a session down, and any
 * other value runs one timer tick.
 */
package app.speech;

import com.iflytek.sparkchain.core.rtasr.RTASR;

/**
 * Runnable extracted from RtasrModel2.
 */
public final class RtasrTask implements Runnable {
    public final RtasrModel2 owner;
    public final int mode;

    public RtasrTask(RtasrModel2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RtasrModel2 model = owner;
                // Teardown resets the duration to 0 and reports it, marks the recorder stopped and
                // stops the client if one exists. started is cleared last, so a new start is
                // accepted only after the rest is done.
                model.stopTimer();
                model.elapsedMillis = 0L;
                model.notifyDuration();
                model.state.running = false;
                RTASR rtasr = model.client;
                if (rtasr != null) {
                    rtasr.stop();
                }
                model.started = false;
                return;
            }
            default: {
                RtasrModel2 model = owner;
                long currentTimeMillis = System.currentTimeMillis();
                // Adds the time since the previous tick; for example, ticks at 10000 and then
                // 11002 add 1002 ms.
                model.elapsedMillis = (currentTimeMillis - model.lastTickMillis) + model.elapsedMillis;
                model.lastTickMillis = currentTimeMillis;
                model.notifyDuration();
                return;
            }
        }
    }
}
