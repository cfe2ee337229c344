/*
 * Shows a web page in a WebView, taking the page from the "url" extra and the header text from the
 * "title" extra. The back key walks the page history before closing the screen.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;

import app.callback.WebChromeTitleClient;
import app.callback.WebUrlClient;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.ActivityWebBinding;
import app.ui.dialog.PermissionDialog;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public String title;

    /** Explains the storage permission while the system asks for it (saving an image from the page). */
    public final PermissionDialog clickHelper = new PermissionDialog();

    /** Asks before the storage permission is requested for saving an image from the page. */
    public final app.ui.dialog.CommonMessageDialog messageDialog = new app.ui.dialog.CommonMessageDialog();

    @Override
    public final void initViews() {
        binding.webView.setBackgroundColor(getColor(R.color.bg_color2));
        // Both clients are given this activity so page events can reach it.
        binding.webView.setWebChromeClient(new WebChromeTitleClient(this, 1));
        binding.webView.setWebViewClient(new WebUrlClient(this, 1));
        binding.webView.getSettings().setJavaScriptEnabled(true);// 开启JavaScript支持
        binding.webView.getSettings().setDomStorageEnabled(true);
        // File access stays on for the WebView, but pages loaded from file URLs cannot read other
        // files or reach other origins.
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());
    }

    @Override
    public final ActivityWebBinding createBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView history first and only finishes the activity when there
        // is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        // A null or empty title keeps the layout's own header text.
        if (!StringUtil.isNullOrEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        String url = intent.getStringExtra("url");
        // Without a URL nothing is loaded and the WebView stays empty.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }

        binding.webView.loadUrl(url);
    }
}
