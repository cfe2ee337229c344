/*
 * Reacts to edits in the feedback form: kind 0 watches the description and updates its character
 * counter, and every kind re-evaluates the submit state.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.FeedbackActivity;

import lb.FeedbackBinding;

public final class FeedbackTextWatcher implements TextWatcher {
   public final FeedbackActivity activity;
   public final int kind;

   public FeedbackTextWatcher(FeedbackActivity activity, int kind) {

      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      FeedbackActivity feedbackActivity = this.activity;
      switch (this.kind) {
         // The counter shows the current length against 300, e.g. 42 characters gives "(42/300)";
         // this watcher does not shorten longer text.
         case 0:
            int type = FeedbackActivity.DEFAULT_MODE;
            ((FeedbackBinding)feedbackActivity.presenter).tvDescCount.setText(String.format("(%s/300)", s.length()));
            FeedbackActivity.updateSubmitState(feedbackActivity);
            break;
         default:
            FeedbackActivity.updateSubmitState(feedbackActivity);
      }

   }

   @Override
   public void afterTextChanged(Editable editable) {
   }
}
