/*
 * Binds the USB parametric EQ screen. inflate builds the view tree from activity_eq_usb_setting,
 * resolves each required child through find, and passes them to the constructor, which stores them
 * in public final fields. find throws on the first id it cannot resolve, so a binding made by
 * inflate has no null field. getRoot returns the inflated root, which must be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selviro.velbevan.ui.view.EqUsbCurveView;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_eq_usb_setting, the USB earphone's parametric EQ
 */
public final class EqUsbViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    /**
     * Custom view from the app's ui package; if the view under eq_usb_curve_view is another class,
     * the assignment in inflate fails with ClassCastException.
     */
    public final EqUsbCurveView eqUsbCurveView;
    public final RecyclerView rvSoundSelection;
    public final LinearLayout bottomControls;
    public final LinearLayout llFreq;
    public final LinearLayout llQv;
    public final LinearLayout llGain;
    /**
     * First of five frequency labels; tvFreqN, tvQvN and tvGainN with the same N are looked up
     * from ids ending in _N.
     */
    public final TextView tvFreq1;
    public final TextView tvFreq2;
    public final TextView tvFreq3;
    public final TextView tvFreq4;
    public final TextView tvFreq5;
    public final TextView tvQv1;
    public final TextView tvQv2;
    public final TextView tvQv3;
    public final TextView tvQv4;
    public final TextView tvQv5;
    public final TextView tvGain1;
    public final TextView tvGain2;
    public final TextView tvGain3;
    public final TextView tvGain4;
    public final TextView tvGain5;
    public final TextView tvAmendNeme;
    public final TextView tvContribute;
    public final TextView tvReset;

    /**
     * Stores arguments by position; with nineteen TextViews in the list, passing two of them in
     * swapped order compiles and binds the wrong label.
     */
    public EqUsbViewBinding(ConstraintLayout root, ImageView ivArrow, TextView tvTitle, EqUsbCurveView eqUsbCurveView, RecyclerView rvSoundSelection, LinearLayout bottomControls, LinearLayout llFreq, LinearLayout llQv, LinearLayout llGain, TextView tvFreq1, TextView tvFreq2, TextView tvFreq3, TextView tvFreq4, TextView tvFreq5, TextView tvQv1, TextView tvQv2, TextView tvQv3, TextView tvQv4, TextView tvQv5, TextView tvGain1, TextView tvGain2, TextView tvGain3, TextView tvGain4, TextView tvGain5, TextView tvAmendNeme, TextView tvContribute, TextView tvReset) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.eqUsbCurveView = eqUsbCurveView;
        this.rvSoundSelection = rvSoundSelection;
        this.bottomControls = bottomControls;
        this.llFreq = llFreq;
        this.llQv = llQv;
        this.llGain = llGain;
        this.tvFreq1 = tvFreq1;
        this.tvFreq2 = tvFreq2;
        this.tvFreq3 = tvFreq3;
        this.tvFreq4 = tvFreq4;
        this.tvFreq5 = tvFreq5;
        this.tvQv1 = tvQv1;
        this.tvQv2 = tvQv2;
        this.tvQv3 = tvQv3;
        this.tvQv4 = tvQv4;
        this.tvQv5 = tvQv5;
        this.tvGain1 = tvGain1;
        this.tvGain2 = tvGain2;
        this.tvGain3 = tvGain3;
        this.tvGain4 = tvGain4;
        this.tvGain5 = tvGain5;
        this.tvAmendNeme = tvAmendNeme;
        this.tvContribute = tvContribute;
        this.tvReset = tvReset;
    }

    /**
     * Inflates activity_eq_usb_setting unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static EqUsbViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so the
        // caller decides where it goes, and no layout params are generated from a parent.
        View view = inflater.inflate(R.layout.activity_eq_usb_setting, null, false);
        // Lookups run in this order and each throws on a miss, so if several ids are absent only
        // the first is reported; iv_arrow is checked before tv_title, and so on.
        ImageView ivArrow = find(view, R.id.iv_arrow);
        TextView tvTitle = find(view, R.id.tv_title);
        EqUsbCurveView eqUsbCurveView = find(view, R.id.eq_usb_curve_view);
        RecyclerView rvSoundSelection = find(view, R.id.rv_sound_selection);
        LinearLayout bottomControls = find(view, R.id.bottom_controls);
        LinearLayout llFreq = find(view, R.id.ll_freq);
        LinearLayout llQv = find(view, R.id.ll_qv);
        LinearLayout llGain = find(view, R.id.ll_gain);
        TextView tvFreq1 = find(view, R.id.tv_freq_1);
        TextView tvFreq2 = find(view, R.id.tv_freq_2);
        TextView tvFreq3 = find(view, R.id.tv_freq_3);
        TextView tvFreq4 = find(view, R.id.tv_freq_4);
        TextView tvFreq5 = find(view, R.id.tv_freq_5);
        TextView tvQv1 = find(view, R.id.tv_qv_1);
        TextView tvQv2 = find(view, R.id.tv_qv_2);
        TextView tvQv3 = find(view, R.id.tv_qv_3);
        TextView tvQv4 = find(view, R.id.tv_qv_4);
        TextView tvQv5 = find(view, R.id.tv_qv_5);
        TextView tvGain1 = find(view, R.id.tv_gain_1);
        TextView tvGain2 = find(view, R.id.tv_gain_2);
        TextView tvGain3 = find(view, R.id.tv_gain_3);
        TextView tvGain4 = find(view, R.id.tv_gain_4);
        TextView tvGain5 = find(view, R.id.tv_gain_5);
        TextView tvAmendNeme = find(view, R.id.tv_amend_neme);
        TextView tvContribute = find(view, R.id.tv_contribute);
        TextView tvReset = find(view, R.id.tv_reset);
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // class fails here with ClassCastException, after all lookups have passed.
        return new EqUsbViewBinding((ConstraintLayout) view, ivArrow, tvTitle, eqUsbCurveView, rvSoundSelection, bottomControls, llFreq, llQv, llGain, tvFreq1, tvFreq2, tvFreq3, tvFreq4, tvFreq5, tvQv1, tvQv2, tvQv3, tvQv4, tvQv5, tvGain1, tvGain2, tvGain3, tvGain4, tvGain5, tvAmendNeme, tvContribute, tvReset);
    }

    /**
     * Generic, so each call site gets its declared type without an explicit cast; the unchecked
     * cast takes effect at the assignment. When ViewFinder returns null, the message uses
     * getResourceName, which gives the full package:type/entry name, for example one ending in
     * id/tv_reset for R.id.tv_reset.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the same ConstraintLayout stored as root, typed as View to match ViewBinding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
