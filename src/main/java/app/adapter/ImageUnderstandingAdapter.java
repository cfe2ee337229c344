/*
 * Shows an image-understanding chat in which each item is either text or a picture loaded from a
 * file path, in two row kinds chosen by role. Role 1 rows carry play controls and an open-image
 * tap, while other rows have only an open-image tap on the whole row; every tap goes through
 * ImageUnderstandingClickListener to the presenter. The adapter diffs lists with
 * MultiItemDiffCallback and rebuilds a sid-to-position map whenever the list size changes.
 * onCreateViewHolder checks that every required child view exists before it builds a holder.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.velbevan.audio.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.audio.FeatureLog;
import app.callback.ImageUnderstandingCallback;
import app.core3.LogUtil2;
import views.ViewFinder;
import app.binding.EqItemBinding;

public final class ImageUnderstandingAdapter extends ListAdapter {
    /**
     * Target of all row clicks through ImageUnderstandingClickListener; while it is null, clicks
     * do nothing.
     */
    public ImageUnderstandingCallback presenter;
    /**
     * Maps each item's sid to its list position and is updated only by onCurrentListChanged.
     */
    public final HashMap sidIndexMap = new HashMap();

    public ImageUnderstandingAdapter() {
        super(new MultiItemDiffCallback(1));
    }

    // Rebuilds the sid-to-position index when the list size changes
    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        int previousSize;
        if (previousList == null) {
            previousSize = 0;
        } else {
            previousSize = previousList.size();
        }
        int currentSize = currentList == null ? 0 : currentList.size();
        FeatureLog.logDebug("j", "onCurrentListChanged ----->previousSize:" + previousSize + "currentSize:" + currentSize);
        // Only a size change rebuilds the map: 2 items growing to 3 store sids at 0, 1 and 2. A
        // swap of equal length keeps the old entries, and a repeated sid keeps its last position.
        if (previousSize != currentSize) {
            HashMap hashMap = this.sidIndexMap;
            hashMap.clear();
            if (currentList != null && !currentList.isEmpty()) {
                for (int i = 0; i < currentList.size(); i++) {
                    hashMap.put(((AIChatImageUnderstandingListItem) currentList.get(i)).getSid(), i);
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 becomes view type 2 and any other role becomes 1; both other overrides branch on
        // 2 the same way.
        int role = ((AIChatImageUnderstandingListItem) getItem(position)).getRole();
        if (role != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) getItem(position);
        if (viewType != 2) {
            ImageUnderstandingAssistantHolder assistantHolder = (ImageUnderstandingAssistantHolder) holder;
            String msg = item.getMsg();
            // Appending an empty string turns a null path into the text "null", so the later File
            // and Uri calls get a string rather than null.
            String filePath = item.getFilePath() + "";
            // Type 0 means a text message, so the text view is shown and the image is removed with
            // GONE. Any other type shows the image from the file and removes the text.
            if (item.getType() == 0) {
                ((TextView) assistantHolder.binding.srcText).setVisibility(View.VISIBLE);
                ((ImageView) assistantHolder.binding.srcImage).setVisibility(View.GONE);
                ((TextView) assistantHolder.binding.srcText).setText(msg);
            } else {
                ((TextView) assistantHolder.binding.srcText).setVisibility(View.GONE);
                ((ImageView) assistantHolder.binding.srcImage).setVisibility(View.VISIBLE);
                ((ImageView) assistantHolder.binding.srcImage).setImageURI(Uri.fromFile(new File(filePath)));
            }
            // The whole assistant row opens the image with action 3, whatever the item type; the
            // listener decides what that does.
            assistantHolder.binding.getRoot().setOnClickListener(
                    new ImageUnderstandingClickListener(this, item, 3));
        } else {
            // User rows show text or image by the same type rule and then add play controls. The
            // play icon shows only when the item is neither playing nor in a non-zero status, so
            // with status 1 and no playback both the icon and the animation are hidden.
            ImageUnderstandingUserHolder userHolder = (ImageUnderstandingUserHolder) holder;
            String msg = item.getMsg();
            String filePath = item.getFilePath() + "";
            if (item.getType() == 0) {
                ((TextView) userHolder.binding.i).setVisibility(View.VISIBLE);
                ((ImageView) userHolder.binding.g).setVisibility(View.GONE);
                ((TextView) userHolder.binding.i).setText(msg);
            } else {
                ((TextView) userHolder.binding.i).setVisibility(View.GONE);
                ((ImageView) userHolder.binding.g).setVisibility(View.VISIBLE);
                ((ImageView) userHolder.binding.g).setImageURI(Uri.fromFile(new File(filePath)));
            }
            ((LottieAnimationView) userHolder.binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            ((ImageView) userHolder.binding.d).setVisibility((item.isPlaying() || item.getStatus() != 0) ? View.INVISIBLE : View.VISIBLE);
            ((ImageView) userHolder.binding.d).setOnClickListener(
                    new ImageUnderstandingClickListener(this, item, 0));
            ((LottieAnimationView) userHolder.binding.e).setOnClickListener(
                    new ImageUnderstandingClickListener(this, item, 1));
            // Action 2 is bound to the view returned by g(), so a tap there asks the presenter to
            // open the item's image.
            userHolder.binding.g().setOnClickListener(
                    new ImageUnderstandingClickListener(this, item, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            // Assistant rows need iv_role, iv_src, ll_content and tv_src; id tracks the one just
            // looked up, so the exception names the first one missing.
            View view = LogUtil2.inflate(parent, R.layout.item_ai_chat_image_understanding_a, parent, false);
            int id = R.id.iv_role;
            ImageView ivRole = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivRole != null) {
                id = R.id.iv_src;
                ImageView ivSrc = (ImageView) ViewFinder.findChildViewById(view, id);
                if (ivSrc != null) {
                    id = R.id.ll_content;
                    LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (llContent != null) {
                        id = R.id.tv_src;
                        TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, id);
                        if (tvSrc != null) {
                            return new ImageUnderstandingAssistantHolder(new EqItemBinding((ConstraintLayout) view, ivRole, ivSrc, llContent, tvSrc, 9));
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // User rows need seven children in order. iv_role and iv_src are searched by passing their
        // ids directly, and id is set only when one of those lookups fails, which keeps the error
        // message naming the right view.
        View view = LogUtil2.inflate(parent, R.layout.item_ai_chat_image_understanding_b, parent, false);
        int id = R.id.fl_play;
        FrameLayout flPlay = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (flPlay != null) {
            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivPlay != null) {
                id = R.id.iv_playing;
                LottieAnimationView ivPlaying = (LottieAnimationView) ViewFinder.findChildViewById(view, id);
                if (ivPlaying != null) {
                    ImageView ivRole = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_role);
                    if (ivRole == null) {
                        id = R.id.iv_role;
                    } else {
                        ImageView ivSrc = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_src);
                        if (ivSrc == null) {
                            id = R.id.iv_src;
                        } else {
                            id = R.id.linearLayout;
                            ConstraintLayout linearLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.tv_src;
                                TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, id);
                                if (tvSrc != null) {
                                    return new ImageUnderstandingUserHolder(new android.support.v4.media.n_2((ConstraintLayout) view, flPlay, ivPlay, ivPlaying, ivRole, ivSrc, linearLayout, tvSrc, 2));
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
