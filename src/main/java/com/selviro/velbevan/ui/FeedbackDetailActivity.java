/*
 * Shows one feedback entry and its reply, taken from the launching Intent's "content" and "answer"
 * string extras in initViews. The entry is set as plain text, while the reply is parsed as HTML. A
 * placeholder text stands in for either value when it is null or empty. The back arrow only
 * finishes the activity.
 */
package com.selviro.velbevan.ui;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.FeedbackDetailViewBinding;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import views.ViewFinder;

public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailViewBinding> {

    public static final int DEFAULT_CODE = 0;

    /**
     * Hold the raw Intent extras after initViews and are null until then or when the extra is
     * absent.
     */
    public String content ;
    public String answer ;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent so the root becomes the binding's ConstraintLayout. Title
        // views are only checked for presence, and only the arrow and the two content views are
        // kept.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback_detail, null, false);
        int id;
        // Every required child view is looked up in turn; the first missing one is reported after the block
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_answer_content;
            TextView tvAnswerContent = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAnswerContent == null) break missingId;
            id = R.id.tv_answer_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_feedback_content;
            TextView tvFeedbackContent = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvFeedbackContent == null) break missingId;
            id = R.id.tv_feedback_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            return new FeedbackDetailViewBinding((ConstraintLayout) view, ivArrow, tvAnswerContent, tvFeedbackContent);
        }
        // id names the first view that was not found, because each lookup assigns id before
        // checking it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());

    }

    @Override
    public final void initViews() {
        content = getIntent().getStringExtra("content");
        answer = getIntent().getStringExtra("answer");

        // An empty string is treated like a missing extra, so both get the placeholder rather than
        // a blank view.
        if (content != null && !content.isEmpty()){
            binding.tvFeedbackContent.setText(content);
        }else {
            binding.tvFeedbackContent.setText("暂无内容");
        }

        if (answer != null && !answer.isEmpty()){
            // The reply is parsed as HTML in legacy mode, so markup in it is rendered as styled
            // text instead of being shown literally.
            binding.tvAnswerContent.setText(Html.fromHtml(answer, Html.FROM_HTML_MODE_LEGACY));
        }else {
            binding.tvAnswerContent.setText("暂未回复");
        }

    }
}
