/*
 * A predicate with two unrelated tests chosen by mode: mode 0 filters language items, and any
 * other mode checks a ZoomConfig's scale.
 */
package app.callback;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.velbevan.view.DiffusionAnimationView;
import app.zoom.ZoomConfig;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int mode;

    public FilterPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0: {
                int i = SimulInterpActivity.DEFAULT_FLAG;
                // Keeps every language item except the one whose code is "cn_cantonese".
                return !"cn_cantonese".equals(((LanguageListItem) o).getLang());
            }
            default: {
                ZoomConfig zoomConfig = (ZoomConfig) o;
                int i2 = DiffusionAnimationView.ZERO;
                // matches once twice the scale exceeds 800
                return zoomConfig.scale * 2.0f > 800.0f;
            }
        }
    }
}
