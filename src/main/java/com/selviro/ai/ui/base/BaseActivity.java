/*
 * Base for screens that own a view binding. onCreate adds the activity to the shared list on
 * TtsConstants.worker and locks portrait orientation. It then builds the binding from
 * createPresenter, shows its root, and calls initView, initData and initListener in that order.
 * onDestroy takes the activity back out of that list, and resumed is true only between onResume
 * and onPause.
 */
package com.selviro.ai.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ActivityUtils;

import app.audio.FeatureLog;

import androidx.viewbinding.ViewBinding;

import app.core.TtsConstants;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public final String tag = this.getClass().getSimpleName();
    public boolean resumed = false;

    public T presenter;
    public abstract ViewBinding createPresenter();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TtsConstants.worker.activities.add(this);
        try {
            // Setting the orientation can throw IllegalStateException; the error is logged and
            // creation carries on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            FeatureLog.logError(tag, "setRequestedOrientation exception");
        }

        // The cast to T is unchecked, so createPresenter must return a binding of type T. The
        // binding is set before setContentView and before the init hooks, so those hooks can read
        // presenter.
        presenter = (T) createPresenter();
        setContentView(presenter.getRoot());

        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TtsConstants.worker.activities.remove(this);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityUtils.wrapContext(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
}
