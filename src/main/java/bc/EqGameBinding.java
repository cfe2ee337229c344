/*
 * Groups the views of the game EQ list screen into final fields. It does no inflation or lookup of
 * its own: whoever creates it must find each view and pass it in, and getRoot returns the root
 * given first.
 */
package bc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_eq_game, the game EQ list
 */
public final class EqGameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final RecyclerView rvEqList;
    public final TextView tvCancel;
    public final TextView tvEmptyData;
    public final EditText tvMsg;
    public final TextView tvPc;
    public final TextView tvPhone;
    public final TextView tvSwitch;

    /**
     * Stores each argument as given, with no null check.
     */
    public EqGameBinding(ConstraintLayout root, ImageView ivArrow, RecyclerView rvEqList, TextView tvCancel, TextView tvEmptyData, EditText tvMsg, TextView tvPc, TextView tvPhone, TextView tvSwitch) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.rvEqList = rvEqList;
        this.tvCancel = tvCancel;
        this.tvEmptyData = tvEmptyData;
        this.tvMsg = tvMsg;
        this.tvPc = tvPc;
        this.tvPhone = tvPhone;
        this.tvSwitch = tvSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
