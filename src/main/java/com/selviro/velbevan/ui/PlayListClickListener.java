/*
 * Handles the playlist screen's buttons. Code 0 closes the screen, and any other code opens the
 * all-songs list through ActivityUtil.jump.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.lib.util.ActivityUtil;

public final class PlayListClickListener implements View.OnClickListener {

    /**
     * Only 0 means close. Every other value navigates to the song list.
     */
    public final int action;

    public final PlayListActivity activity;


    public PlayListClickListener(PlayListActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int classInit = PlayListActivity.classInit;
                this.activity.finish();
                return;
            }
            default: {
                int classInit = PlayListActivity.classInit;
                this.activity.getClass();
                ActivityUtil.jump(this.activity, AllSongListActivity.class);
                return;
            }
        }
    }
}
