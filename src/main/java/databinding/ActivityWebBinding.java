/*
 * Gives the web page screen's code typed access to its root, back arrow, title and WebView.
 * inflate builds the layout without a parent, resolves each child through find and passes the
 * results with the root to the constructor; getRoot hands that root back for the caller to attach.
 * find throws on the first absent id, so inflate returns only a binding whose four fields are
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_web, the web page screen
 */
public final class ActivityWebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    public final WebView webView;

    public ActivityWebBinding(ConstraintLayout root, ImageView ivArrow, TextView tvTitle, WebView webView) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * Inflates activity_web unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own top view.
        // The return line casts that view to ConstraintLayout, so any other top element fails
        // there with a ClassCastException.
        View view = inflater.inflate(R.layout.activity_web, null, false);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        TextView tvTitle = find(view, R.id.tv_title);
        WebView webView = find(view, R.id.web_view);
        return new ActivityWebBinding((ConstraintLayout) view, ivArrow, tvTitle, webView);
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        // A null lookup result is the only failure signal. getResourceName turns the int id into
        // its full resource name, ending in id/web_view for the WebView, so the message names the
        // absent view.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
