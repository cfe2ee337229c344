/*
 * Lists sound presets and marks the one matching the current five-band values as applied. The
 * owner fills items and the soundValues, freqValues and qValues arrays; each bind parses the row's
 * string lists and compares them band by band. Rows inflate from item_eq_game with each required
 * view checked by ID. Apply taps go to a shared click listener carrying the row's item.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.response.SoundListItem;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

import app.core3.LogUtil2;
import app.binding.EqItemBinding;
import views.ViewFinder;

public final class EqSoundAdapter extends Adapter {
    /**
     * Holds SoundListItem entries; nothing in this adapter signals changes, so whoever edits this
     * list must notify the adapter.
     */
    public final ArrayList items = new ArrayList();
    public UiCallbackDispatcher listener;
    /**
     * Current band values; all three arrays must be non-null with at least 5 entries, or no row is
     * ever marked applied.
     */
    public int[] freqValues;
    public float[] qValues;
    public float[] soundValues;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isApplied = false;
        EqViewHolder holder2 = (EqViewHolder) holder;
        SoundListItem item = (SoundListItem) this.items.get(position);
        ((TextView) holder2.binding.tvName).setText(item.getName());
        ((TextView) holder2.binding.tvDesc).setText(item.getDesc());
        com.bumptech.glide.Glide.with((ImageView) holder2.binding.ivCover).load(item.getImage()).placeholder(R.drawable.zln_eq_on)
                .into((ImageView) holder2.binding.ivCover);
        // Only the first 5 entries are compared; longer arrays or lists are accepted and their
        // extra entries ignored.
        if (this.soundValues != null && this.freqValues != null && this.qValues != null && this.soundValues.length >= 5 && this.freqValues.length >= 5 && this.qValues.length >= 5) {
            List<String> sound = item.getSound();
            List<String> freq = item.getFreq();
            List<String> q = item.getQ();
            if (sound != null && freq != null && q != null && sound.size() >= 5 && freq.size() >= 5 && q.size() >= 5) {
                isApplied = true;
                int i = 0;
                while (true) {
                    if (i >= 5) {
                        break;
                    }
                    try {
                        float soundValue = Float.parseFloat(sound.get(i));
                        int freqValue = Integer.parseInt(freq.get(i));
                        float qValue = Float.parseFloat(q.get(i));
                        // Tolerances are 0.11 for gain, 1 for frequency and 0.02 for Q. Example:
                        // current gain 3.0 against "3.1" differs by about 0.1 and passes; against
                        // "3.2" it differs by 0.2 and fails.
                        if (Math.abs(this.soundValues[i] - soundValue) > 0.11f || Math.abs(this.freqValues[i] - freqValue) > 1) {
                            isApplied = false;
                            break;
                        } else if (Math.abs(this.qValues[i] - qValue) > 0.02f) {
                            isApplied = false;
                            break;
                        } else {
                            i++;
                        }
                    } catch (Exception e) {
                        // A non-numeric or null string throws, and the row then counts as not
                        // applied instead of breaking the bind.
                        isApplied = false;
                        break;
                    }
                }
            }
        }
        // Applied rows show the applied text with a half-transparent button; others show the apply
        // text at full opacity.
        if (isApplied) {
            ((TextView) holder2.binding.btnApply).setText(R.string.zln_applied);
            // mutate gives this button its own drawable state, so alpha 128 does not fade other
            // views sharing the same background.
            if (((TextView) holder2.binding.btnApply).getBackground() != null) {
                ((TextView) holder2.binding.btnApply).getBackground().mutate().setAlpha(128);
            }
        } else {
            ((TextView) holder2.binding.btnApply).setText(R.string.zln_apply);
            // Alpha goes back to 255 because a recycled row may still hold the faded state.
            if (((TextView) holder2.binding.btnApply).getBackground() != null) {
                ((TextView) holder2.binding.btnApply).getBackground().mutate().setAlpha(255);
            }
        }
        ((TextView) holder2.binding.btnApply).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 21, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row unattached, then checks each required child in turn; i follows the ID
        // being checked so the exception names the missing view.
        View inflate = LogUtil2.inflate(parent, R.layout.item_eq_game, parent, false);
        int i = R.id.btn_apply;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.btn_apply);
        if (textView != null) {
            i = R.id.iv_cover;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_cover);
            if (imageView != null) {
                i = R.id.tv_desc;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_desc);
                if (textView2 != null) {
                    i = R.id.tv_name;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_name);
                    if (textView3 != null) {
                        return new EqViewHolder(new EqItemBinding((ConstraintLayout) inflate, textView, imageView, textView2, textView3, 13));
                    }
                }
            }
        }
        // Reached only when the layout lacks one of the four required views.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
