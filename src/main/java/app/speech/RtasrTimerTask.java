/*
 * Timer and stop work for an RtasrModel2. Mode 0 ends the session: it stops the timer, resets and
 * reports the duration, clears the running flags and stops the client. Any other mode adds the
 * wall-clock time since the last tick to the elapsed total and reports it.
 */
package app.speech;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RtasrTimerTask implements Runnable {

    public final int mode;
    public final RtasrModel2 model;

    public RtasrTimerTask(RtasrModel2 model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                // 计算时间增量
                long now = System.currentTimeMillis();
                // Measured from the previous tick, not assumed to be one second. For example,
                // lastTickMillis 1000 and now 2005 add 1005 ms.
                long deltaMs = now - model.lastTickMillis;
                model.elapsedMillis += deltaMs;
                model.lastTickMillis = now;
                model.notifyDuration();
                break;
            }
            case 0: {
                // The timer is stopped first, so no tick can add time after elapsedMillis is reset
                // to 0.
                model.stopTimer();
                model.elapsedMillis = 0;
                model.notifyDuration();
                RtasrModel2 r = model;
                r.state.running = false;
                r.started = false;
                RTASR tag = r.client;
                // client may still be null if no session was created, so it is checked before
                // stop().
                if (tag != null) {
                    tag.stop();
                }
                break;
            }
        }
    }

}
