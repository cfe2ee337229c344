/*
 * Contract for a speech service with text and history listeners, busy and running checks, start,
 * stop and audio upload.
 */
package app.speech;

import app.viewmodel.LiveDataCallback;

public interface SpeechService {
	void setTextListener(ValueCallback2 param1);
	void setHistoryListener(LiveDataCallback param1);
	void setListener(ValueCallback2 param1);
	boolean isBusy();
	void start();
	void stop();
	boolean isRunning();
	void uploadAudio(String param1, String param2, boolean param3, String param4);
}
