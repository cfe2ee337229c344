/*
 * Runnable that hands one utterance (text, voice, tag) to a TtsManager when run. It reads the
 * speech speed from AppConfig at run time, not at construction. Mode 0 wraps the utterance in a
 * TtsTask, appends it to the manager's queue and asks the manager to play the next item. Any other
 * mode calls playTts directly and skips the queue.
 */
package app.core;

public final class TtsQueueTask implements Runnable {
    public final int mode;
    
    
    public final TtsManager manager;
    public final String text;
    public final String voice;
    public final String tag;

    public TtsQueueTask(TtsManager ttsManager, String text, String voice, String tag, int mode) {
        
        this.mode = mode;
        this.manager = ttsManager;
        
        this.text = text;
        this.voice = voice;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int ttsIndex = this.mode;
        String tag = this.tag;
        String voice = this.voice;
        String text = this.text;
        TtsManager ttsManager = this.manager;
        switch (ttsIndex) {
            case 0:
                // getClass throws NullPointerException when manager is null, before anything is
                // queued.
                ttsManager.getClass();
                TtsTask ttsTask = new TtsTask(text, voice, tag, AppConfig.instance.ttsSpeed);
                ttsManager.queue.add(ttsTask);
                
                ttsManager.playNext();
                return;
            default:
                ttsManager.getClass();
                ttsManager.playTts(AppConfig.instance.ttsSpeed, tag, text, voice);
                return;
        }
    }
}
