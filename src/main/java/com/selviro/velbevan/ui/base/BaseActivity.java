/*
 * Gives each screen one shared startup path. It wraps the base context through MultiLanguageUtils,
 * locks the screen to portrait and makes the status bar transparent. It then builds the subclass's
 * view binding, sets it as the content view, and calls initViews, initData and initListeners in
 * that order. The resumed flag tracks whether the activity is between onResume and onPause.
 */
package com.selviro.velbevan.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public final String tag = getClass().getSimpleName();
    /**
     * True only between onResume and onPause.
     */
    public boolean resumed;
    public T binding;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ThemeUtil.setStatusBarTransparent(getWindow());
        // The cast to T is unchecked, so createBinding must return an instance of T; a mismatch
        // shows up only where binding is used as T.
        binding = (T) createBinding();
        setContentView(binding.getRoot());

        // The binding is already the content view here, so the hooks can reach its views.
        initViews();
        initData();
        initListeners();
    }

    public abstract ViewBinding createBinding();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();
}
