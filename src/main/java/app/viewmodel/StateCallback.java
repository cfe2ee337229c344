/*
 * Feeds SpeechViewModel either state updates in mode 0 or chat history in any other mode.
 */
package app.viewmodel;

import app.speech.ChatHistoryListener;
import com.selviro.ai.data.StateInfo;

import java.util.ArrayList;
import java.util.List;

public final class StateCallback implements ChatHistoryListener{
    public final SpeechViewModel viewModel;
    public final int mode;
    public StateCallback(final SpeechViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0 -> {
                final StateInfo info = (StateInfo) result;
                viewModel.stateLive.postValue(info);
            }
            default -> {
                final List historyItems = (List) result;
                // The history is copied into a new ArrayList before posting, so adding or removing
                // items in the source list later does not change what observers receive.
                viewModel.listLive.postValue(new ArrayList<>(historyItems));
            }
        }
    }
}
