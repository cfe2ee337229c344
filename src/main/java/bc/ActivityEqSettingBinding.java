/*
 * Holds typed references to every view of the EQ setting screen, so callers reach them as fields
 * instead of looking them up. The static inflate builds the layout, finds each view by id through
 * the private find helper, and passes them all to the constructor, whose parameter order it must
 * follow; getRoot hands back the root. If any listed id is absent, a view has the wrong type, or
 * the root is not a ConstraintLayout, inflate throws instead of returning a partly filled binding.
 */
package bc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selviro.velbevan.ui.view.EqCurveView;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_eq_setting, the ten-band EQ
 */
public final class ActivityEqSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    public final EqCurveView eqCurveView;
    public final TextView tvEqThumbValue;
    public final TextView tvEqValue;
    public final TextView tvEqName;
    public final TextView eqNameText;
    public final TextView tvEqSelect;
    /**
     * Each of the ten bands is the pair llEqN and sbEqN; the fields run llEq1, sbEq1 through
     * llEq10, sbEq10, the same order the constructor and inflate use.
     */
    public final LinearLayout llEq1;
    public final SeekBar sbEq1;
    public final LinearLayout llEq2;
    public final SeekBar sbEq2;
    public final LinearLayout llEq3;
    public final SeekBar sbEq3;
    public final LinearLayout llEq4;
    public final SeekBar sbEq4;
    public final LinearLayout llEq5;
    public final SeekBar sbEq5;
    public final LinearLayout llEq6;
    public final SeekBar sbEq6;
    public final LinearLayout llEq7;
    public final SeekBar sbEq7;
    public final LinearLayout llEq8;
    public final SeekBar sbEq8;
    public final LinearLayout llEq9;
    public final SeekBar sbEq9;
    public final LinearLayout llEq10;
    public final SeekBar sbEq10;
    public final RecyclerView rvSoundSelection;
    public final RecyclerView eqList;
    public final LinearLayout bottomControls;
    public final TextView editButton;
    public final TextView tvAmendNeme;
    public final TextView tvContribute;
    public final TextView tvReset;

    /**
     * Assigns each argument to its field unchanged, with no null check; inflate is the path that
     * ensures every view was actually found.
     */
    public ActivityEqSettingBinding(ConstraintLayout root, ImageView ivArrow, TextView tvTitle, EqCurveView eqCurveView, TextView tvEqThumbValue, TextView tvEqValue, TextView tvEqName, TextView eqNameText, TextView tvEqSelect, LinearLayout llEq1, SeekBar sbEq1, LinearLayout llEq2, SeekBar sbEq2, LinearLayout llEq3, SeekBar sbEq3, LinearLayout llEq4, SeekBar sbEq4, LinearLayout llEq5, SeekBar sbEq5, LinearLayout llEq6, SeekBar sbEq6, LinearLayout llEq7, SeekBar sbEq7, LinearLayout llEq8, SeekBar sbEq8, LinearLayout llEq9, SeekBar sbEq9, LinearLayout llEq10, SeekBar sbEq10, RecyclerView rvSoundSelection, RecyclerView eqList, LinearLayout bottomControls, TextView editButton, TextView tvAmendNeme, TextView tvContribute, TextView tvReset) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.eqCurveView = eqCurveView;
        this.tvEqThumbValue = tvEqThumbValue;
        this.tvEqValue = tvEqValue;
        this.tvEqName = tvEqName;
        this.eqNameText = eqNameText;
        this.tvEqSelect = tvEqSelect;
        this.llEq1 = llEq1;
        this.sbEq1 = sbEq1;
        this.llEq2 = llEq2;
        this.sbEq2 = sbEq2;
        this.llEq3 = llEq3;
        this.sbEq3 = sbEq3;
        this.llEq4 = llEq4;
        this.sbEq4 = sbEq4;
        this.llEq5 = llEq5;
        this.sbEq5 = sbEq5;
        this.llEq6 = llEq6;
        this.sbEq6 = sbEq6;
        this.llEq7 = llEq7;
        this.sbEq7 = sbEq7;
        this.llEq8 = llEq8;
        this.sbEq8 = sbEq8;
        this.llEq9 = llEq9;
        this.sbEq9 = sbEq9;
        this.llEq10 = llEq10;
        this.sbEq10 = sbEq10;
        this.rvSoundSelection = rvSoundSelection;
        this.eqList = eqList;
        this.bottomControls = bottomControls;
        this.editButton = editButton;
        this.tvAmendNeme = tvAmendNeme;
        this.tvContribute = tvContribute;
        this.tvReset = tvReset;
    }

    /**
     * Inflates activity_eq_setting unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static ActivityEqSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // not attached anywhere, so the caller must place it.
        View view = inflater.inflate(R.layout.activity_eq_setting, null, false);
        // The assignment target fixes the expected type: find returns whatever view has the id,
        // and the implicit cast here throws ClassCastException if it is, for instance, a TextView
        // where an ImageView is required.
        ImageView ivArrow = find(view, R.id.iv_arrow);
        TextView tvTitle = find(view, R.id.tv_title);
        EqCurveView eqCurveView = find(view, R.id.eq_curve_view);
        TextView tvEqThumbValue = find(view, R.id.tv_eq_thumb_value);
        TextView tvEqValue = find(view, R.id.tv_eq_value);
        TextView tvEqName = find(view, R.id.tv_eq_name);
        TextView eqNameText = find(view, R.id.eq_name_text);
        TextView tvEqSelect = find(view, R.id.tv_eq_select);
        // For each band the LinearLayout ll_eq_N is looked up just before its SeekBar sb_eq_N,
        // matching the pairing of the constructor's parameters.
        LinearLayout llEq1 = find(view, R.id.ll_eq_1);
        SeekBar sbEq1 = find(view, R.id.sb_eq_1);
        LinearLayout llEq2 = find(view, R.id.ll_eq_2);
        SeekBar sbEq2 = find(view, R.id.sb_eq_2);
        LinearLayout llEq3 = find(view, R.id.ll_eq_3);
        SeekBar sbEq3 = find(view, R.id.sb_eq_3);
        LinearLayout llEq4 = find(view, R.id.ll_eq_4);
        SeekBar sbEq4 = find(view, R.id.sb_eq_4);
        LinearLayout llEq5 = find(view, R.id.ll_eq_5);
        SeekBar sbEq5 = find(view, R.id.sb_eq_5);
        LinearLayout llEq6 = find(view, R.id.ll_eq_6);
        SeekBar sbEq6 = find(view, R.id.sb_eq_6);
        LinearLayout llEq7 = find(view, R.id.ll_eq_7);
        SeekBar sbEq7 = find(view, R.id.sb_eq_7);
        LinearLayout llEq8 = find(view, R.id.ll_eq_8);
        SeekBar sbEq8 = find(view, R.id.sb_eq_8);
        LinearLayout llEq9 = find(view, R.id.ll_eq_9);
        SeekBar sbEq9 = find(view, R.id.sb_eq_9);
        LinearLayout llEq10 = find(view, R.id.ll_eq_10);
        SeekBar sbEq10 = find(view, R.id.sb_eq_10);
        RecyclerView rvSoundSelection = find(view, R.id.rv_sound_selection);
        RecyclerView eqList = find(view, R.id.eq_list);
        LinearLayout bottomControls = find(view, R.id.bottom_controls);
        TextView editButton = find(view, R.id.edit_button);
        TextView tvAmendNeme = find(view, R.id.tv_amend_neme);
        TextView tvContribute = find(view, R.id.tv_contribute);
        TextView tvReset = find(view, R.id.tv_reset);
        // The cast requires the layout's root element to be a ConstraintLayout; it runs last, so a
        // wrong root type throws only after every child lookup has succeeded.
        return new ActivityEqSettingBinding((ConstraintLayout) view, ivArrow, tvTitle, eqCurveView, tvEqThumbValue, tvEqValue, tvEqName, eqNameText, tvEqSelect, llEq1, sbEq1, llEq2, sbEq2, llEq3, sbEq3, llEq4, sbEq4, llEq5, sbEq5, llEq6, sbEq6, llEq7, sbEq7, llEq8, sbEq8, llEq9, sbEq9, llEq10, sbEq10, rvSoundSelection, eqList, bottomControls, editButton, tvAmendNeme, tvContribute, tvReset);
    }

    /**
     * Delegates to ViewFinder and turns a null result into a NullPointerException whose message
     * carries the id's full resource name (package:type/entry), so the missing view can be
     * identified. V is inferred from the caller's variable, and the unchecked cast to it happens
     * at that assignment, not inside this method.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the same view inflate created and passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
