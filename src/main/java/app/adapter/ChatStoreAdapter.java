/*
 * Binds one of two row kinds in a ListAdapter, fixed per instance by the constructor's viewType: 0
 * shows call transcript lines from ChatListItem objects, and any other value shows AdData entries
 * with a name, an image and a click listener. The same field picks the diff callback, the layout
 * inflated in onCreateViewHolder and the binding done in onBindViewHolder, so the items submitted
 * must match the instance's type or the casts in onBindViewHolder fail.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.NavBindingViewHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core3.LogUtil2;
import holders.ActionCallback;
import com.bumptech.glide.Glide;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.response.AdData;
import com.velbevan.audio.R;
import nav.NavItemBinding;
import views.ViewFinder;
import app.util.StringUtils;

public final class ChatStoreAdapter extends ListAdapter {

    public final int viewType;

    public ChatStoreAdapter(int viewType) {
        // viewType 1 gets MultiItemDiffCallback(24) and every other value gets
        // MultiItemDiffCallback(7).
        super(viewType != 1 ? new MultiItemDiffCallback(7) : new MultiItemDiffCallback(24));
        this.viewType = viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the field, not on the position or the item, so every row of one adapter is
        // bound the same way.
        switch (viewType) {
            case 0: {
                ChatListItem chatListItem = (ChatListItem) getItem(position);
                ActionCallback msgBinding = ((ActionCallbackHolder) holder).binding;
                Context context = msgBinding.getRoot().getContext();
                // Role A rows show the source text after the our-side label, and every other role
                // shows the translation after the other-side label; a source of hello becomes the
                // our-side label, a colon, a space and hello.
                if (chatListItem.getRole() == Role.A) {
                    String s = chatListItem.getSrc();
                    // Empty text clears the view and returns, so a recycled holder shows nothing
                    // from its previous row.
                    if (StringUtils.isEmpty(s)) {
                        ((TextView) msgBinding.textView).setText("");
                        return;
                    }
                    TextView tv_msg = (TextView) msgBinding.textView;
                    tv_msg.setText(context.getString(R.string.ai_our_side) + ": " + s);
                } else {
                    String t = chatListItem.getTrans();
                    if (StringUtils.isEmpty(t)) {
                        ((TextView) msgBinding.textView).setText("");
                        return;
                    }
                    TextView tv_msg = (TextView) msgBinding.textView;
                    tv_msg.setText(context.getString(R.string.ai_other_side) + ": " + t);
                }
            }
            break;
            default: {
                NavBindingViewHolder holder2 = (NavBindingViewHolder) holder;
                AdData adData = (AdData) getItem(position);

                ((TextView) holder2.binding.nameView).setText(adData.getName());
                // A null or empty image string skips the Glide load; the name is set either way.
                if (!StringUtil.isNullOrEmpty(adData.getImage())) {
                    NavItemBinding binding = holder2.binding;
                    Glide.with((ImageView) binding.imageView).load(adData.getImage()).into((ImageView) binding.imageView);
                }

                // A new listener is set on every bind, so a recycled item view carries this row's
                // AdData rather than the one it showed before.
                holder2.itemView.setOnClickListener(new com.google.android.material.datepicker.s_2(28, adData));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Switches on the field and ignores the viewType parameter, matching the single-kind rule
        // used when binding.
        switch (this.viewType) {
            case 0: {
                View view;
                view = LogUtil2.inflateView(parent, R.layout.item_call_tarns_msg_float, parent, false);
                int msg = R.id.tv_msg;
                TextView tv_msg = (TextView) ViewFinder.findView(view, R.id.tv_msg);
                // A layout without the tv_msg view fails at once with a NullPointerException
                // naming the missing ID's full resource name, instead of a null dereference later
                // in binding.
                if (tv_msg == null) {
                    String resourceName = view.getResources().getResourceName(msg);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                return new ActionCallbackHolder(new ActionCallback((ConstraintLayout) view, tv_msg, 4));
            }
            default: {
                View view;
                view = LogUtil2.inflateView(parent, R.layout.item_store, parent, false);

                int navImage = R.id.iv_store;
                ImageView iv_store = (ImageView) ViewFinder.findView(view, R.id.iv_store);
                // Both views are required; whichever is missing first throws with its own resource
                // name.
                if (iv_store == null) {
                    String resourceName = view.getResources().getResourceName(navImage);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                int navName = R.id.tv_store_name;
                TextView tv_store_name = (TextView) ViewFinder.findView(view, R.id.tv_store_name);
                if (tv_store_name == null) {
                    String resourceName = view.getResources().getResourceName(navName);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                return new NavBindingViewHolder(new NavItemBinding((ConstraintLayout) view, iv_store, tv_store_name, 13, 0));
            }
        }
    }
}
