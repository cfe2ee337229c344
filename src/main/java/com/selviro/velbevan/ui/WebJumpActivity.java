/*
 * Shows a URL passed in the "url" extra and asks the user to continue. Continuing opens
 * WebActivity with that URL and finishes this screen, so going back from the page skips it.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;

import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import databinding.ActivityWebJumpBinding;

public class WebJumpActivity extends BaseActivity<ActivityWebJumpBinding> {

    public static final int DEFAULT_FLAGS = 0;

    public String url;

    @Override
    public final void initViews() {

    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });
        binding.clContinueVisit.setOnClickListener(v -> {
            Intent intent = new Intent(WebJumpActivity.this, WebActivity.class);
            intent.putExtra("url", url);
            // The title is whatever tvWebUrl shows: the URL itself when one was passed.
            intent.putExtra("title", binding.tvWebUrl.getText().toString());
            startActivity(intent);
            // Finishing here removes this screen from the back stack.
            finish();
        });
    }

    @Override
    public final ActivityWebJumpBinding createBinding() {
        return ActivityWebJumpBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();

        // The URL is stored even when empty, so continuing can pass a null or empty URL, which
        // WebActivity then does not load.
        url = intent.getStringExtra("url");
        if (!StringUtil.isNullOrEmpty(url)) {
            binding.tvWebUrl.setText(url);
        }
    }
}
