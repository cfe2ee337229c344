/*
 * Runs teardown work for a FreeTalkModel on whichever executor it is submitted to. Mode 0 stops
 * the session: it stops the timer, halts the recorder, stops the ASR engine and clears the running
 * flag. Any other mode only reads the clock.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;

public final class AsrStopTask2 implements Runnable {

    public final int mode;
    public final FreeTalkModel recognizer;

    public AsrStopTask2(FreeTalkModel recognizer, int mode) {
        this.mode = mode;
        this.recognizer = recognizer;
    }

    public void run() {
        switch (mode) {
            default: {
                System.currentTimeMillis();
                break;
            }
            case 0: {
                FreeTalkModel r = recognizer;
                r.stopTimer();
                // 停止缓冲
                r.buffer.running = false;
                // 停止 ASR 会话
                ASR engine = r.asr;
                // asr is assigned only when the background start task runs, so it can still be
                // null here.
                if (engine != null) {
                    engine.stop(true);
                }
                // Cleared last because start() refuses to begin while running is true, so a new
                // session cannot be requested before the engine has been stopped.
                r.running = false;
                break;
            }
        }

    }

}
