/*
 * Handles clicks on the game EQ screen. Type 0 closes it. Types 1, 2 and 3 set filterType to the
 * matching tab code, highlight that tab and call filterByGain. Any other value runs a text search:
 * it clears all three tabs, resets filterType to 0 and sends the trimmed message text to the
 * server, whose reply goes to a CallbackHandler of kind 9.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import bc.EqGameBinding;
import api.ApiClient;

public final class EqGameClickListener implements View.OnClickListener {

    public final int clickType;

    public final EqGameActivity activity;

    public EqGameClickListener(EqGameActivity eqGameActivity, int i) {
        this.clickType = i;
        this.activity = eqGameActivity;
    }

    @Override
    public final void onClick(View view) {
        EqGameActivity eqGameActivity = this.activity;
        switch (this.clickType) {
            case 0:
                int i = EqGameActivity.DEFAULT_STATE;
                eqGameActivity.finish();
                return;
            case 1:
                // The new filterType is in place before selectTab and filterByGain run; cases 2
                // and 3 keep the same order.
                eqGameActivity.filterType = 1;
                eqGameActivity.selectTab(((EqGameBinding) eqGameActivity.binding).tvPhone);
                eqGameActivity.filterByGain();
                return;
            case 2:
                eqGameActivity.filterType = 2;
                eqGameActivity.selectTab(((EqGameBinding) eqGameActivity.binding).tvPc);
                eqGameActivity.filterByGain();
                return;
            case 3:
                eqGameActivity.filterType = 3;
                eqGameActivity.selectTab(((EqGameBinding) eqGameActivity.binding).tvSwitch);
                eqGameActivity.filterByGain();
                return;
            default:
                int i2 = EqGameActivity.DEFAULT_STATE;
                // Trimming drops leading and trailing spaces, so a box holding only spaces sends
                // an empty query.
                String trim = ((EqGameBinding) eqGameActivity.binding).tvMsg.getText().toString().trim();
                ((EqGameBinding) eqGameActivity.binding).tvPhone.setSelected(false);
                ((EqGameBinding) eqGameActivity.binding).tvPc.setSelected(false);
                ((EqGameBinding) eqGameActivity.binding).tvSwitch.setSelected(false);
                // 0 matches none of the tab codes 1 to 3, which fits with every tab being
                // deselected just above.
                eqGameActivity.filterType = 0;
                ApiClient.getService().queryEq(trim).enqueue(new CallbackHandler(9, eqGameActivity));
                return;
        }
    }
}
