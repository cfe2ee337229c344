package app.speech;

import app.viewmodel.LiveDataCallback;
import app.viewmodel.StateCallback;

/**
 * Contract for chat models covering history load and save, clearing, stopping, reset and event
 * handling.
 */
public interface AiChatModel {

    void loadHistory();

    void isBusy();

    void clearAll();

    void stopChat();

    void saveHistory();

    void setListener(StateCallback listener);

    void setCallback(StateCallback listener) ;

    void reset();

    void handleEvent(LiveDataCallback event) ;
}
