/*
 * Holds one reference per view of the purchase screen's layout, each handed to the constructor and
 * kept in a final field, so screen code reaches a view through a field instead of looking it up.
 * Fields ending in the same digit form one price slot: the row llPriceN with its texts tvPriceN,
 * tvPriceOldN and tvPriceTimeN. For example, slot 3 is llPrice3, tvPrice3, tvPriceOld3 and
 * tvPriceTime3.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

/**
 * Binding of ai_activity_auth_pay: the AI licence purchase screen: price plans, free trial and activation.
 */
public final class ai_activity_auth_payBinding implements ViewBinding {
    /**
     * The layout's top view, the one getRoot answers and a screen shows.
     */
    public final ConstraintLayout root;
    public final ActivationAgreementCheckBox cbUserAgree;
    public final ImageView ivBack;
    public final LinearLayout llDemoVideo;
    public final LinearLayout llFreeTrial;
    public final LinearLayout llPrice1;
    public final LinearLayout llPrice2;
    public final LinearLayout llPrice3;
    public final LinearLayout llPrice4;
    public final TextView tvActivateNow;
    public final TextView tvDeviceInfo;
    public final TextView tvFreeTrialTime;
    public final TextView tvPrice1;
    public final TextView tvPrice2;
    public final TextView tvPrice3;
    public final TextView tvPrice4;
    public final TextView tvPriceOld1;
    public final TextView tvPriceOld2;
    public final TextView tvPriceOld3;
    public final TextView tvPriceOld4;
    public final TextView tvPriceTime1;
    public final TextView tvPriceTime2;
    public final TextView tvPriceTime3;
    public final TextView tvPriceTime4;

    /**
     * Stores each argument unchanged in the field of the same name. The arguments follow field
     * order, and many neighbours share a type (four LinearLayouts in a row, then fifteen
     * TextViews), so swapping two of them still compiles but wires the wrong view.
     */
    public ai_activity_auth_payBinding(ConstraintLayout root, ActivationAgreementCheckBox cbUserAgree, ImageView ivBack, LinearLayout llDemoVideo, LinearLayout llFreeTrial, LinearLayout llPrice1, LinearLayout llPrice2, LinearLayout llPrice3, LinearLayout llPrice4, TextView tvActivateNow, TextView tvDeviceInfo, TextView tvFreeTrialTime, TextView tvPrice1, TextView tvPrice2, TextView tvPrice3, TextView tvPrice4, TextView tvPriceOld1, TextView tvPriceOld2, TextView tvPriceOld3, TextView tvPriceOld4, TextView tvPriceTime1, TextView tvPriceTime2, TextView tvPriceTime3, TextView tvPriceTime4) {
        this.root = root;
        this.cbUserAgree = cbUserAgree;
        this.ivBack = ivBack;
        this.llDemoVideo = llDemoVideo;
        this.llFreeTrial = llFreeTrial;
        this.llPrice1 = llPrice1;
        this.llPrice2 = llPrice2;
        this.llPrice3 = llPrice3;
        this.llPrice4 = llPrice4;
        this.tvActivateNow = tvActivateNow;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvFreeTrialTime = tvFreeTrialTime;
        this.tvPrice1 = tvPrice1;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvPrice4 = tvPrice4;
        this.tvPriceOld1 = tvPriceOld1;
        this.tvPriceOld2 = tvPriceOld2;
        this.tvPriceOld3 = tvPriceOld3;
        this.tvPriceOld4 = tvPriceOld4;
        this.tvPriceTime1 = tvPriceTime1;
        this.tvPriceTime2 = tvPriceTime2;
        this.tvPriceTime3 = tvPriceTime3;
        this.tvPriceTime4 = tvPriceTime4;
    }

    /**
     * Answers the root given to the constructor. The narrower ConstraintLayout return type still
     * satisfies ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
