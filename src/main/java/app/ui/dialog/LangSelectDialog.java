/*
 * Bottom-anchored language picker. onCreateDialog requires four views, wires OK and cancel to
 * LangSelectClickListener with actions 0 and 1, and lists languages through a MultiTypeAdapter2
 * whose item handler is built with this dialog. onStart pins the window to the bottom at full
 * width and content height, then sets selected to the "cn" entry, searching LanguageLists.ttsList
 * before LanguageLists.commonList. selected is what the OK handler acts on, and each start
 * overwrites it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.LanguageListItem;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;
import app.language.LanguageLists;
import app.binding.EqItemBinding;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class LangSelectDialog extends DialogFragment {
    public static final int DEFAULT_VALUE;

    /**
     * Must be filled before onCreateDialog; a null or empty list submits nothing and leaves the
     * RecyclerView empty.
     */
    public List<LanguageListItem> languages = new ArrayList<>();

    /**
     * Read by the OK handler, which casts it to RecordListCallback.
     */
    public DialogCallback listener;
    /**
     * Set in onStart to the "cn" item, or to null if neither list has one; while it is null, OK
     * only dismisses.
     */
    public LanguageListItem selected;

    public LinearLayoutManager layoutManager;

    public MultiTypeAdapter2 adapter;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context aContext = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.ai_dialog_lang_select, null, false);
        // id is reused for each lookup, so the exception names the missing view.
        int id = R.id.rv_content;
        RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, id);
        if (rvContent != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvCancel != null) {
                id = R.id.tv_ok;
                TextView tvOk = (TextView) ViewFinder.findChildViewById(view, id);
                if (tvOk != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be one.
                        EqItemBinding binding = new EqItemBinding((ConstraintLayout) view, rvContent, tvCancel, tvOk, tvTitle, 7);
                        builder.setView(binding.getRoot());
                        ((TextView) binding.confirmView).setOnClickListener(new LangSelectClickListener(this,0));
                        ((TextView) binding.cancelView).setOnClickListener(new LangSelectClickListener(this,1));

                        layoutManager = new LinearLayoutManager(requireContext());
                        adapter = new MultiTypeAdapter2(6);
                        ((RecyclerView) binding.listView).setLayoutManager(layoutManager);
                        ((RecyclerView) binding.listView).setAdapter(adapter);
                        if (languages != null && !languages.isEmpty()) {
                            adapter.submitList(languages);
                        }
                        adapter.listener = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(17, this);

                        Dialog dialog = builder.create();
                        // Unlike OK and cancel, a touch outside closes the picker without going
                        // through LangSelectClickListener.
                        dialog.setCanceledOnTouchOutside(true);
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setDimAmount(0.4f);
                        return dialog;
                    } else {
                        String resName = view.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: " + resName);
                    }
                } else {
                    String resName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: " + resName);
                }
            } else {
                String resNameListTitle = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resNameListTitle);
            }
        } else {
            String resNameRecyclerView = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resNameRecyclerView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT height makes the window only as tall as its content, sitting at the bottom
        // edge.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // 默认选中中文，先查 TTS 列表，再查通用列表
        LanguageListItem found = null;
        // Writing "cn".equals(...) rather than the reverse avoids an exception when an item's
        // getLang returns null; both casts assume the lists hold LanguageListItem entries.
        for (LanguageListItem item : (List<LanguageListItem>) LanguageLists.ttsList) {
            if ("cn".equals(item.getLang())) {
                found = item;
                break;
            }
        }
        // The common list is searched only when the first list has no match.
        if (null == found) {
            for (LanguageListItem item : (List<LanguageListItem>) LanguageLists.commonList) {
                if ("cn".equals(item.getLang())) {
                    found = item;
                    break;
                }
            }
        }
        // Stays null when neither list contains "cn".
        selected = found;
    }
}
