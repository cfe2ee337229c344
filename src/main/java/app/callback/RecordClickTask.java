/*
 * Debounced clicks on the recording screen, driving the RtasrModel2 recorder in the activity's
 * RecordViewModel. Mode 0 is a single start, pause and resume control. When the recorder is idle,
 * it starts uploading audio. When the recorder is busy and flagged as reconnecting, it resumes.
 * When the recorder is busy otherwise, it stops and shows the paused state. Any other mode saves:
 * it refuses when no parts exist, and otherwise stops recording and asks for a name. Each branch
 * updates the RecordBinding views through the activity's presenter to match.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.RecordActivity;
import com.velbevan.audio.R;
import app.audio.DebouncedClickListener;
import databinding.RecordBinding;
import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import core.CallbackDispatcher;
import app.speech.RtasrModel2;
import app.viewmodel.RecordViewModel;

public final class RecordClickTask extends DebouncedClickListener {
    public final int mode;
    public final RecordActivity activity;

    public RecordClickTask(RecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        int _mode = mode;
        RecordActivity _activity = activity;
        switch (_mode) {
            case 0: {
                if (_activity.viewModel.recorder.isBusy()) {
                    // Both arms of the recorder's mode switch read the same field, so the result
                    // does not depend on rec.mode.
                    boolean isReconnecting;
                    RtasrModel2 rec = _activity.viewModel.recorder;
                    switch (rec.mode) {
                        case 0:
                        {
                            isReconnecting = rec.reconnecting;
                            break;
                        }
                        default:
                        {
                            isReconnecting = rec.reconnecting;
                            break;
                        }
                    }
                    // A busy recorder with reconnecting set is treated as paused, so this click
                    // resumes it rather than stopping it.
                    if (isReconnecting) {
                        RtasrModel2 rec2 = _activity.viewModel.recorder;
                        switch (rec2.mode) {
                            case 0:
                            {
                                rec2.reconnecting = false;
                                rec2.lastTickMillis = System.currentTimeMillis();
                                // If the recorder had already started, only its timer restarts.
                                // Otherwise a new upload begins with the role, languages and
                                // translation flag the recorder kept.
                                if (rec2.started) {
                                    rec2.startTimer();
                                    break;
                                }
                                String role = rec2.role;
                                String language = rec2.language;
                                String translationLanguage = rec2.translationLanguage;
                                boolean z = rec2.needTranslate;
                                rec2.uploadAudio(role, language, z, translationLanguage);
                                break;
                            }
                            default:
                            {
                                rec2.reconnecting = false;
                                rec2.lastTickMillis = System.currentTimeMillis();
                                if (rec2.started) {
                                    rec2.startTimer();
                                    break;
                                }
                                String role2 = rec2.role;
                                String language2 = rec2.language;
                                String translationLanguage2 = rec2.translationLanguage;
                                boolean z2 = rec2.needTranslate;
                                rec2.uploadAudio(role2, language2, z2, translationLanguage2);
                                break;
                            }
                        }
                        ((RecordBinding) _activity.presenter).tvRecordMsg.setText(R.string.recording_recognition);
                        ((RecordBinding) _activity.presenter).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                        ((RecordBinding) _activity.presenter).tvControl.setText(R.string.pause);
                        // Returning here skips the stop below and leaves the screen in the
                        // recording state, with the stop icon and the Pause label.
                        return;
                    }
                    // Busy and not reconnecting means this click pauses: recording stops and the
                    // activity shows its paused state.
                    _activity.viewModel.stopRecording();
                    RecordActivity.showPausedState(_activity);
                } else {
                    RecordViewModel recordViewModel = _activity.viewModel;
                    String str = _activity.language;
                    // recordId takes the activity's language value before the upload starts.
                    recordViewModel.recordId = str;
                    RtasrModel2 rec4 = recordViewModel.recorder;
                    switch (rec4.mode) {
                        case 0:
                        {
                            // A fresh recording uses the fixed role "RecordViewModel", no
                            // translation and an empty translation language; both mode arms make
                            // the same call.
                            rec4.uploadAudio("RecordViewModel", str, false, "");
                            break;
                        }
                        default:
                        {
                            rec4.uploadAudio("RecordViewModel", str, false, "");
                            break;
                        }
                    }
                    // elapsedTime stores the start moment in milliseconds, taken right after the
                    // upload call.
                    _activity.elapsedTime = System.currentTimeMillis();
                    ((RecordBinding) _activity.presenter).llNoRecord.setVisibility(View.INVISIBLE);
                    ((RecordBinding) _activity.presenter).tvRecordMsg.setText(R.string.recording_recognition);
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setVisibility(View.VISIBLE);
                    ((RecordBinding) _activity.presenter).llSave.setVisibility(View.VISIBLE);
                    ((RecordBinding) _activity.presenter).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                    ((RecordBinding) _activity.presenter).tvControl.setText(R.string.pause);
                }
                return;
            }
            default: {
                // With no recorded parts, saving is refused through the tip dialog, shown without
                // a cancel button.
                if (_activity.viewModel.partList.isEmpty()) {
                    String string = _activity.getString(R.string.record_too_short);
                    CommonMessageDialog commonMessageDialog = _activity.tipDialog;
                    // isAdded keeps a repeated tap from showing the same dialog fragment twice;
                    // the name dialog below uses the same guard.
                    if (!commonMessageDialog.isAdded()) {
                        commonMessageDialog.title = _activity.getString(R.string.ai_tip);
                        commonMessageDialog.message = string;
                        commonMessageDialog.showCancel = false;
                        commonMessageDialog.show(_activity.getSupportFragmentManager(), _activity.tag);
                    }
                } else {
                    // Recording stops and the paused state shows before the name dialog appears.
                    // The entered name goes to a CallbackDispatcher built from 28 and the
                    // activity.
                    _activity.viewModel.stopRecording();
                    RecordActivity.showPausedState(_activity);
                    CommonEditDialog commonEditDialog = _activity.loadingDialog;
                    if (!commonEditDialog.isAdded()) {
                        commonEditDialog.title = _activity.getString(R.string.record_name);
                        commonEditDialog.hint = _activity.getString(R.string.please_input_record_name);
                        commonEditDialog.listener = new CallbackDispatcher(28, _activity);
                        commonEditDialog.show(_activity.getSupportFragmentManager(), _activity.tag);
                    }
                }
                return;
            }
        }
    }
}
