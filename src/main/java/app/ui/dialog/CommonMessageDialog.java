/*
 * Reusable confirm dialog whose content comes from public fields that the caller sets before
 * showing it. onCreateDialog inflates the layout and checks each required child view in turn,
 * throwing with the first missing view's resource name. It then applies the title, message and
 * button texts, shows either an icon or the title, and sets button and divider visibility. The OK,
 * cancel and root views get ConfirmClickListener modes 0, 1 and 2. onDestroyView drops the
 * callback and puts most fields back to their defaults, so one instance can be configured and
 * shown again.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import app.util.StringUtils;
import views.ViewFinder;

public class CommonMessageDialog extends DialogFragment {

    /**为0时不显示icon、显示title;有icon时使用icon代替title*/
    public static final int DEFAULT_ICON = 0;

    /**
     * Drawable resource shown in place of the title when not DEFAULT_ICON.
     */
    public int iconRes;
    /**显示取消按钮*/
    public boolean showCancel;
    /**显示确定按钮*/
    public boolean showOk;
    /** 标题*/
    public String title = "";
    /** 消息*/
    public String message = "";
    /**按钮文本*/
    public String okText = "";
    /**取消按钮文本*/
    public final String cancelText = "";
    /**触摸对话框以外区域是否可以关闭对话框*/
    public boolean cancelOnTouchOutside = false;
    /**
     * Cleared in onDestroyView, so it has to be assigned again before every showing.
     */
    public ConfirmListener callback;


    /**
     * Both buttons start visible. These are the same values that onDestroyView restores.
     */
    public CommonMessageDialog(){
        showCancel = true;
        showOk = true;
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_common, null, false);
        //依次查找子View，缺失时抛出异常
        int missingId = R.id.iv_msg_icon;
        // missingId always holds the id being looked up, so when a lookup fails, the exception
        // names that view. For example, if tv_msg is absent, the chain stops with missingId equal
        // to R.id.tv_msg.
        ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_msg_icon);
        if (ivMsgIcon != null) {
            missingId = R.id.msg_header_container;
            // The header container is required to exist but is not otherwise used here.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container) != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_msg;
                    TextView tvMsg = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg);
                    if (tvMsg != null) {
                        missingId = R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                        if (tvMsgTitle != null) {
                            missingId = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                            if (tvOk != null) {
                                missingId = R.id.view_height_line;
                                View viewHeightLine = ViewFinder.findChildViewById(view, R.id.view_height_line);
                                if (viewHeightLine != null) {
                                    missingId = R.id.view_width_line;
                                    View viewWidthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                    if (viewWidthLine != null) {
                                        // The layout's root must be a ConstraintLayout for this
                                        // cast to succeed.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        builder.setView(root);

                                        //设置title
                                        tvMsgTitle.setText(title);

                                        //设置message
                                        tvMsg.setText(message);



                                        //按钮文本
                                        if (!StringUtils.isEmpty(okText)){
                                            // An empty okText leaves whatever text the layout
                                            // defines.
                                            tvOk.setText(okText);
                                        }

                                        // cancelText is final, so its value cannot be changed
                                        // after construction.
                                        if (!StringUtils.isEmpty(cancelText)){
                                            tvCancel.setText(cancelText);
                                        }

                                        //隐藏title,显示icon
                                        if (iconRes != DEFAULT_ICON){
                                            ivMsgIcon.setVisibility(View.VISIBLE);
                                            tvMsgTitle.setVisibility(View.GONE);
                                            ivMsgIcon.setImageResource(iconRes);
                                        } else {
                                            ivMsgIcon.setVisibility(View.GONE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                        }

                                        //设置按钮显示
                                        if (showCancel){
                                            // The width divider is written by both button blocks,
                                            // and the OK block runs second, so it decides. With
                                            // showCancel true and showOk false, the line ends up
                                            // hidden.
                                            tvCancel.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                            viewWidthLine.setVisibility(View.GONE);
                                        }
                                        if (showOk){
                                            tvOk.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvOk.setVisibility(View.GONE);
                                            viewWidthLine.setVisibility(View.GONE);
                                        }
                                        //两个按钮都隐藏时隐藏分隔线
                                        if (!showCancel && !showOk){
                                            // The height divider is hidden only when both buttons
                                            // are hidden; otherwise it keeps the layout's
                                            // visibility.
                                            viewHeightLine.setVisibility(View.GONE);
                                        }


                                        //确定按钮设为选中状态
                                        tvOk.setSelected(true);



                                        // Listener modes: 0 is OK, 1 is cancel, 2 is a tap on the
                                        // root view.
                                        tvOk.setOnClickListener(new ConfirmClickListener(this, 0));
                                        tvCancel.setOnClickListener(new ConfirmClickListener(this, 1));
                                        root.setOnClickListener(new ConfirmClickListener(this, 2));



                                        Dialog dialog = builder.create();
                                        // cancelOnTouchOutside defaults to false and is not
                                        // restored in onDestroyView, so a value set by a caller
                                        // carries over to later showings.
                                        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                                        Window window = dialog.getWindow();
                                        // A transparent window background lets the layout's own
                                        // shape show, with the rest of the screen dimmed to 0.4.
                                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        window.setDimAmount(0.4f);

                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is released when the view is destroyed, so it is not held past this
        // showing.
        callback = null;

        //重置参数
        iconRes = DEFAULT_ICON;
        showCancel = true;
        showOk = true;
        title = "";
        message = "";
        // okText is reset to the ai_confirm string rather than to empty, so later showings display
        // that text unless the caller sets another.
        okText = getString(R.string.ai_confirm);
        // Cancelable is switched back on in case a caller turned it off for this showing.
        setCancelable(true);
    }
}
