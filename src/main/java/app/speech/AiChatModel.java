package app.speech;

import app.viewmodel.LiveDataCallback;
import app.viewmodel.StateCallback;

/**
 * Contract for the chat-call models: start, pause and resume recording, stop, history save,
 * reset, and the chat, session and history listeners.
 */
public interface AiChatModel {

    void startAICall();

    void pauseRecording();

    void resumeRecording();

    void stop();

    void saveHistory();

    void setChatListener(StateCallback listener);

    void setSessionListener(StateCallback listener) ;

    void reset();

    void setHistoryListener(LiveDataCallback event) ;
}
