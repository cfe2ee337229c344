/*
 * Displays the stack trace of a Throwable passed in the launching intent under the "throwable"
 * extra. initData writes that trace into a single text view, followed by the trace of its direct
 * cause when there is one. The other setup hooks do nothing.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.CrashBinding;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import views.ViewFinder;

public class CrashActivity extends BaseActivity<CrashBinding> {

    @Override
    public final void initViews() {

    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        Throwable throwable = (Throwable) intent.getSerializableExtra("throwable");
        // Without the extra, the content view keeps whatever text the layout gives it.
        if (throwable == null) return;
        // The PrintWriter writes into the StringWriter's buffer, so both traces end up in the one
        // string read below.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Only the direct cause is printed as a separate trace; any deeper causes appear only
        // inside the traces already written.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        binding.tvContent.setText(stringWriter.toString());
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_crash, null, false);
        // id reported when a required child view is missing
        int viewId;
        // Only tv_content is kept in the binding; tv_title must exist but is not bound.
        missing:
        {
            viewId = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvContent == null) break missing;
            viewId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            return new CrashBinding((ConstraintLayout) root, tvContent);
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
