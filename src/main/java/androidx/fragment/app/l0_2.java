package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;

/**
 * The project's own back-press handler of the AI screens; the id tells the screens apart.
 * <ul>
 * <li>1 AIChatCallActivity: asks before hanging up</li>
 * <li>2 AuthPayActivity: offers an unused discount once, else closes the screen</li>
 * </ul>
 * Ids 3 to 7 (CallTranslation, ConvTranslation, FreeTalk, Record, SimulInterp) are those screens'
 * cases.
 */
public final class l0_2 extends OnBackPressedCallback {
    public final Object target;
    public final int id;

    public l0_2(Object target, int id, boolean enabled) {
        super(enabled);
        this.target = target;
        this.id = id;
    }

    @Override
    public void handleOnBackPressed() {
        switch (id) {
            case 1:
                ((AIChatCallActivity) target).showHangupDialog();
                break;
            case 2:
                ((AuthPayActivity) target).showDiscountIfEligible();
                break;
            default:
                break;
        }
    }
}
