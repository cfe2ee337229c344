/*
 * Routes clicks on the payment screen by index: 0 asks the activity to show a discount if the user
 * qualifies, and every other index selects the charge option whose view was clicked.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

public final class AuthPayClickListener implements View.OnClickListener {
    public final int index;
    public final AuthPayActivity activity;

    public AuthPayClickListener(AuthPayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AuthPayActivity authPayActivity = activity;
        switch (index) {
            case 0:
                int i = AuthPayActivity.initialFlag;
                authPayActivity.showDiscountIfEligible();
                return;
            // Indices 1 to 4 and the default branch all call selectOneCharge with the clicked
            // view, so the view, not the index, decides which option is chosen.
            case 1:
                authPayActivity.selectOneCharge(view);
                return;
            case 2:
                authPayActivity.selectOneCharge(view);
                return;
            case 3:
                authPayActivity.selectOneCharge(view);
                return;
            case 4:
                authPayActivity.selectOneCharge(view);
                return;
            default:
                authPayActivity.selectOneCharge(view);
                return;
        }
    }
}
