package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpActivity;

/**
 * The project's own back-press handler of the AI screens; the id tells the screens apart.
 * <ul>
 * <li>1 AIChatCallActivity: asks before hanging up</li>
 * <li>2 AuthPayActivity: offers an unused discount once, else closes the screen</li>
 * <li>3 to 7 (CallTranslation, ConvTranslation, FreeTalk, Record, SimulInterp): what the screen's
 * back arrow does</li>
 * </ul>
 */
public final class l0_2 extends OnBackPressedCallback {
    public final Object target;
    public final int id;

    /**
     * enabled goes to OnBackPressedCallback; while it is false the dispatcher passes this handler
     * by.
     */
    public l0_2(Object target, int id, boolean enabled) {
        super(enabled);
        this.target = target;
        this.id = id;
    }

    @Override
    public void handleOnBackPressed() {
        // The cast of target follows id, so a wrong pair throws ClassCastException on the first
        // back press. An unknown id does nothing, and the press is still consumed.
        switch (id) {
            case 1:
                ((AIChatCallActivity) target).showHangupDialog();
                break;
            case 2:
                ((AuthPayActivity) target).showDiscountIfEligible();
                break;
            case 3:
                ((CallTranslationActivity) target).finish();
                break;
            case 4: {
                ConvTranslationActivity activity = (ConvTranslationActivity) target;
                // A press while recognition runs only stops the recording and stays on the screen;
                // the next press, made while idle, closes it.
                if (activity.viewModel.speechClient.isRunning()) {
                    activity.stopRecording();
                } else {
                    activity.finish();
                }
                break;
            }
            case 5: {
                FreeTalkActivity activity = (FreeTalkActivity) target;
                // An active talk session is not left directly; the tip dialog comes first.
                if (activity.talkViewModel.isActive()) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            case 6: {
                // A recording still in progress (running or paused) is only left after the tip.
                RecordActivity activity = (RecordActivity) target;
                if (activity.viewModel.recorder.isBusy()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                break;
            }
            case 7: {
                SimulInterpActivity activity = (SimulInterpActivity) target;
                // This case checks isRunning, where case 6 checks isBusy.
                if (activity.viewModel.recorder.isRunning()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
