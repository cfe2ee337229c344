/*
 * Binds EQ preset cards in a RecyclerView list. onCreateViewHolder builds an EqSquareBinding from
 * the item_eq_square row after checking every required child view, and onBindViewHolder fills it
 * from an EqListItem. While binding, the adapter also decides whether the card's curve equals the
 * curve the caller placed in the public reference fields, and shows the apply button as applied
 * (half transparent) or not. When refSound, refFreq and refQ are all set, the item's five-band
 * sound, frequency and Q lists are compared within tolerances; otherwise its ten-band sound list
 * is compared with baseSound after rounding. Taps on download, like, apply and the card go to
 * EqItemClickListener, each with its own number, and a long press goes to EqItemLongClickListener.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeImageView;
import com.selviro.lib.util.GsonUtil;
import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.ui.EqSquareObserver;
import com.velbevan.audio.R;

import databinding.EqSquareBinding;
import model.DeviceModel;
import app.adapter.MultiItemDiffCallback;
import com.bumptech.glide.RequestBuilder;
import app.core3.LogUtil2;
import views.ViewFinder;

import java.util.List;

public final class EqSquareAdapter extends ListAdapter {

    public EqSquareObserver eqSoundPicker;
    public EqSquareObserver eqFreqPicker;
    public EqSquareObserver eqPresetPicker;
    public EqSquareObserver eqQPicker;
    /**
     * Ten-band reference curve. It is used only when any of refSound, refFreq or refQ is null, and
     * rows compare against it after rounding each band to the nearest integer. It must hold at
     * least ten values for any row to match.
     */
    public float[] baseSound;
    /**
     * refSound, refFreq and refQ form the five-band reference curve, and all three must be
     * non-null to select the tolerance comparison. Each needs at least five entries or no row
     * matches. The adapter only reads these fields while binding, so rows already on screen change
     * only when they are rebound.
     */
    public int[] refFreq;
    public float[] refQ;
    public float[] refSound;

    public EqSquareAdapter() {
        super(new MultiItemDiffCallback(23));
    }

    /**
     * Reads a JSON list of numeric strings into exactly expectedSize floats. It returns null when
     * the text is null or empty, when parsing throws (an element that is not a number string
     * included), or when the list has fewer than expectedSize entries. Extra entries are ignored,
     * and null or empty entries become 0. Example with expectedSize 5: ["1.5","","2","3","4","9"]
     * gives {1.5, 0, 2, 3, 4}, while a four-entry list gives null.
     */
    public static float[] parseFloatList(int expectedSize, String jsonValue) {
        if (jsonValue == null || jsonValue.isEmpty()) return null;
        try {
            List list = (List) GsonUtil.fromJson(jsonValue, new StringListTypeToken().getType());
            if (list == null || list.size() < expectedSize) return null;
            float[] result = new float[expectedSize];
            for (int i = 0; i < expectedSize; i++) {
                result[i] = (i < list.size() && list.get(i) != null && !((String) list.get(i)).isEmpty()) ? Float.parseFloat((String) list.get(i)) : 0.0f;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts as applied and is cleared by any missing, unparseable or mismatching value below.
        // The final value picks the apply button's text and opacity.
        boolean isAdded = true;
        SimpleBindingViewHolder simpleBindingViewHolder = (SimpleBindingViewHolder) holder;
        EqListItem eqListItem = (EqListItem) getItem(position);
        EqSquareBinding eqSquareBinding = simpleBindingViewHolder.binding;
        TextView nameView = eqSquareBinding.tvEqName;
        TextView productNameView = eqSquareBinding.tvProductName;
        nameView.setText(eqListItem.getName());
        eqSquareBinding.tvEqDesc.setText(eqListItem.getDesc());
        try {
            // A pid that is not an integer, a null pid included, throws NumberFormatException and
            // takes the same fallback as an unknown model: a fixed prefix followed by the raw pid
            // text, which prints as null when the pid is null.
            DeviceModel deviceModel = DeviceModel.fromPid(Integer.parseInt(eqListItem.getPid()));
            if (deviceModel != null) {
                productNameView.setText(deviceModel.getDisplayName());
            } else {
                productNameView.setText("\u8033\u673a\u578b\u53f7" + eqListItem.getPid());
            }
        } catch (NumberFormatException e) {
            productNameView.setText("\u8033\u673a\u578b\u53f7" + eqListItem.getPid());
        }
        eqSquareBinding.tvUserName.setText(eqListItem.getNickName());
        // The avatar request is made only for a non-empty URL. Glide crops the image to a circle
        // and shows zln_avatar while loading. With no URL, the image view is not touched.
        if (eqListItem.getIconUrl() != null && !eqListItem.getIconUrl().isEmpty()) {
            ShapeImageView shapeImageView = eqSquareBinding.ivUserAvatar;
            RequestBuilder avatarRequest = com.bumptech.glide.Glide.with(shapeImageView).load(eqListItem.getIconUrl());
            ((RequestBuilder) ((RequestBuilder) avatarRequest.circleCrop()).placeholder(R.drawable.zln_avatar)).into(shapeImageView);
        }
        eqSquareBinding.tvDownloadCount.setText(eqListItem.getDownload_num());
        eqSquareBinding.tvLikeCount.setText(eqListItem.getLike_num());
        // Comparing against the literal "1" keeps a null flag from throwing. Any other value, null
        // included, shows the icon unselected; the download flag below follows the same rule.
        if ("1".equals(eqListItem.getIsLike())) {
            eqSquareBinding.ivLike.setSelected(true);
        } else {
            eqSquareBinding.ivLike.setSelected(false);
        }
        if ("1".equals(eqListItem.getIsDownload())) {
            eqSquareBinding.ivDownload.setSelected(true);
        } else {
            eqSquareBinding.ivDownload.setSelected(false);
        }
        // Listeners are recreated on every bind so they carry this row's item and position. The
        // last argument tells EqItemClickListener which control fired: 0 download, 1 like, 2
        // apply, 3 the whole card.
        eqSquareBinding.ivDownload.setOnClickListener(new EqItemClickListener(this, eqListItem, position, 0));
        eqSquareBinding.ivLike.setOnClickListener(new EqItemClickListener(this, eqListItem, position, 1));
        // The five-band path needs all three reference arrays. If any is null, the ten-band
        // baseSound comparison is used instead.
        if (this.refSound != null && this.refFreq != null && this.refQ != null) {
            float[] soundFloats = parseFloatList(5, eqListItem.getSound());
            String freq = eqListItem.getFreq();
            float[] qFloats = null;
            int[] freqValues;
            // Frequencies must parse as a list of at least five integer strings, and only the
            // first five are used. An empty value, a short list or any parse failure leaves
            // freqValues null, which later marks the row as not applied.
            if (freq != null && !freq.isEmpty()) {
                try {
                    List list = (List) GsonUtil.fromJson(freq, new StringListTypeToken2().getType());
                    if (list != null && list.size() >= 5) {
                        freqValues = new int[5];
                        for (int band = 0; band < 5; band++) {
                            freqValues[band] = Integer.parseInt((String) list.get(band));
                        }
                    } else {
                        freqValues = null;
                    }
                } catch (Exception e) {
                    freqValues = null;
                }
            } else {
                freqValues = null;
            }
            String q = eqListItem.getQ();
            if (q != null && !q.isEmpty()) {
                try {
                    // Same rules as the frequency list but with float values; qFloats stays null
                    // on any failure.
                    List list = (List) GsonUtil.fromJson(q, new StringListTypeToken3().getType());
                    if (list != null && list.size() >= 5) {
                        float[] parsedQ = new float[5];
                        for (int band = 0; band < 5; band++) {
                            parsedQ[band] = Float.parseFloat((String) list.get(band));
                        }
                        qFloats = parsedQ;
                    }
                } catch (Exception e) {
                    // a malformed Q list counts as missing
                }
            }
            // All three item lists must be present. If any one is null, the row is marked not
            // applied without comparing.
            if (soundFloats != null && freqValues != null && qFloats != null) {
                float[] currentSound = this.refSound;
                int[] currentFreq = this.refFreq;
                float[] currentQ = this.refQ;
                // applied when every band matches the current curve within tolerance
                boolean matches = false;
                // The item arrays are always five long at this point, so this check only rejects
                // reference arrays shorter than five, and in that case matches stays false.
                if (currentSound.length >= 5 && soundFloats.length >= 5 && currentFreq.length >= 5 && freqValues.length >= 5 && currentQ.length >= 5 && qFloats.length >= 5) {
                    matches = true;
                    for (int band = 0; band < 5; band++) {
                        // Per band, the sound may differ by at most 0.11, the frequency by at most
                        // 1 and Q by at most 0.02; the first band outside these limits ends the
                        // loop. Example: reference sound 3.0 against 3.1 passes (difference about
                        // 0.1) but 3.2 fails; frequency 1000 against 1001 passes but 1002 fails.
                        if (Math.abs(currentSound[band] - soundFloats[band]) > 0.11f || Math.abs(currentFreq[band] - freqValues[band]) > 1 || Math.abs(currentQ[band] - qFloats[band]) > 0.02f) {
                            matches = false;
                            break;
                        }
                    }
                }
                if (!matches) {
                    isAdded = false;
                }
            } else {
                isAdded = false;
            }
        } else {
            float[] base = this.baseSound;
            // The ten-band path needs a baseSound of at least ten values and a non-null sound
            // string on the item; otherwise the row is not applied.
            if (base != null && base.length >= 10 && eqListItem.getSound() != null) {
                float[] soundFloats = parseFloatList(10, eqListItem.getSound());
                if (soundFloats != null) {
                    float[] current = this.baseSound;
                    boolean matches = false;
                    if (current != null && current.length >= 10 && soundFloats.length >= 10) {
                        matches = true;
                        for (int band = 0; band < 10; band++) {
                            // Bands are compared after Math.round, which rounds halves up. For
                            // example, 2.4 and 1.6 both become 2 and match, while 2.5 becomes 3
                            // and does not match 2.4; -2.5 becomes -2.
                            if (Math.round(current[band]) != Math.round(soundFloats[band])) {
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (!matches) {
                        isAdded = false;
                    }
                } else {
                    isAdded = false;
                }
            } else {
                isAdded = false;
            }
        }
        TextView applyButton = eqSquareBinding.btnApply;
        // mutate gives this button its own drawable state, so alpha 128 (half opaque) or 255
        // (fully opaque) does not reach other views sharing the same background. Both branches set
        // the alpha, so a recycled row never keeps the previous row's opacity.
        if (isAdded) {
            applyButton.setText(R.string.zln_applied);
            if (applyButton.getBackground() != null) {
                applyButton.getBackground().mutate().setAlpha(128);
            }
        } else {
            applyButton.setText(R.string.zln_apply);
            if (applyButton.getBackground() != null) {
                applyButton.getBackground().mutate().setAlpha(255);
            }
        }
        applyButton.setOnClickListener(new EqItemClickListener(this, eqListItem, position, 2));
        View root = eqSquareBinding.root;
        root.setOnClickListener(new EqItemClickListener(this, eqListItem, position, 3));
        // Long presses on the card go to EqItemLongClickListener with the same item and position
        // as the tap listeners.
        root.setOnLongClickListener(new EqItemLongClickListener(this, eqListItem, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil2.inflate(parent, R.layout.item_eq_square, parent, false);
        // Each required child is looked up in turn, and missingId is moved forward before each
        // lookup. When a child is absent, the exception therefore names that first missing view by
        // its resource name. ll_metrics and ll_user_info are only checked for presence and are not
        // kept in the binding.
        int missingId = R.id.btn_apply;
        TextView applyButton = (TextView) ViewFinder.findChildViewById(view, R.id.btn_apply);
        if (applyButton != null) {
            missingId = R.id.iv_download;
            ImageView downloadView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_download);
            if (downloadView != null) {
                missingId = R.id.iv_like;
                ImageView likeView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_like);
                if (likeView != null) {
                    missingId = R.id.iv_user_avatar;
                    ShapeImageView avatarView = (ShapeImageView) ViewFinder.findChildViewById(view, R.id.iv_user_avatar);
                    if (avatarView != null) {
                        missingId = R.id.ll_metrics;
                        if (((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_metrics)) != null) {
                            missingId = R.id.ll_user_info;
                            if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_user_info)) != null) {
                                missingId = R.id.tv_download_count;
                                TextView downloadCountView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_download_count);
                                if (downloadCountView != null) {
                                    missingId = R.id.tv_eq_desc;
                                    TextView descView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_desc);
                                    if (descView != null) {
                                        missingId = R.id.tv_eq_name;
                                        TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_name);
                                        if (nameView != null) {
                                            missingId = R.id.tv_like_count;
                                            TextView likeCountView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_like_count);
                                            if (likeCountView != null) {
                                                missingId = R.id.tv_product_name;
                                                TextView productNameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_product_name);
                                                if (productNameView != null) {
                                                    missingId = R.id.tv_user_name;
                                                    TextView userNameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_user_name);
                                                    if (userNameView != null) {
                                                        // The root must be a ConstraintLayout for this cast,
                                                        // and the binding keeps the root plus the ten views
                                                        // found above.
                                                        return new SimpleBindingViewHolder(new EqSquareBinding((ConstraintLayout) view, applyButton, downloadView, likeView, avatarView, downloadCountView, descView, nameView, likeCountView, productNameView, userNameView));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
