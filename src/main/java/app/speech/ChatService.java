package app.speech;

import com.selviro.ai.data.AIChatListItem;

import app.viewmodel.TextCallback;

/**
 * Chat service: listeners, message storage and lookup, cache checks, history (clear, save,
 * recover), and stop.
 */
public interface ChatService {
	void setListener(TextCallback param1);
	void setStatusListener(TextCallback param1);
	void addMessage(int param1, String param2, String param3);
	AIChatListItem findItem(String param1);
	boolean hasCache(String param1, String param2);
	void clearHistory();
	void saveHistory();
	boolean isRunning();
	void recoverHistory();
	void stop();
}
