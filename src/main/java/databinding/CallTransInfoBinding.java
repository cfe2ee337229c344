/*
 * Holds the back arrow, the llNoRecord block and the RecyclerView of the saved call translation
 * list. getRoot returns the root typed as ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_call_trans_list: the list of saved call translation records.
 */
public final class CallTransInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;

    /**
     * Unlike the other bindings, the root is the third parameter here, after ivBack and
     * llNoRecord. A call written in root-first order will not compile, because the types differ.
     */
    public CallTransInfoBinding(ImageView ivBack, LinearLayout llNoRecord, ConstraintLayout root, RecyclerView rvContent) {
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.root = root;
        this.rvContent = rvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
