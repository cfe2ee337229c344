/*
 * Builds and holds one chat text row: inflate creates the row for the given parent without
 * attaching it and finds its message TextView, and getRoot returns the row layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velbevan.audio.R;

/**
 * Binding of item_chat_text: one text row of the AI voice call conversation.
 */
public final class ItemChatTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvMsg;

    public ItemChatTextBinding(ConstraintLayout root, TextView tvMsg) {
        this.root = root;
        this.tvMsg = tvMsg;
    }

    public static ItemChatTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the row is not added to parent here, while parent still
        // supplies the layout params for the row's root.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_chat_text, parent, false);
        return new ItemChatTextBinding(root, root.findViewById(R.id.tv_msg));
    }

    /**
     * Narrowed to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
