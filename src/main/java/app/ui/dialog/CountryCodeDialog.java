/*
 * Shows a full-screen picker of country phone codes with a search box. onCreateDialog requires
 * five views, loads the list from the phoneCode.json asset, hands it to a CountryCodeAdapter and
 * wires the search box and the adapter callback to this dialog. filterCountries rebuilds the shown
 * list from countryCodes on every query, so countryCodes has to be loaded before any query
 * arrives. onStart sizes and places the window once the dialog exists.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ActivityUtils;

import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.velbevan.audio.R;

import app.adapter.CountryCodeAdapter;
import app.audio.JsonUtil;
import app.callback.ActionCallback;
import app.util.StringUtils;
import views.ViewFinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeDialog extends DialogFragment {
    public static final int DEFAULT_VALUE;
    public DialogDismissListener listener;
    /**
     * Holds the root and the views found in onCreateDialog; it is null until that method runs.
     */
    public v_2 binding;
    public CountryCodeAdapter adapter;
    /**
     * Full unfiltered list read from assets. filterCountries always searches this list, never the
     * last filtered result, so deleting characters widens the matches again.
     */
    public List<CountryCodeAndPhoneCode> countryCodes;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The method is static and takes the dialog explicitly. Matching is a substring test: the
     * Chinese name is compared as typed, the English name case-insensitively, and the phone code
     * as typed. For example, the query "Ch" matches the English name "China" because both sides
     * are lowercased to "ch", and "86" matches any phone code containing "86".
     */
    public static void filterCountries(CountryCodeDialog dialog, String query) {
        List<CountryCodeAndPhoneCode> filteredList = new ArrayList<>();

        // An empty query submits the full list here. The loop below still runs, and since every
        // name contains "", its result, a new list holding every entry, is the one submitted last.
        if (StringUtils.isEmpty(query)) {
            dialog.adapter.submitList(dialog.countryCodes);
        }

        for (CountryCodeAndPhoneCode count : dialog.countryCodes) {
            if (count.getChineseName().contains(query) ||
                    count.getEnglishName().toLowerCase().contains(query.toLowerCase()) ||
                    count.getPhoneCode().contains(query)) {
                filteredList.add(count);
            }
        }
        dialog.adapter.submitList(filteredList);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context aContext = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.ai_dialog_country_code, null, false);
        // Same id-reuse pattern: id always holds the view being checked, so the exception names
        // the one that is missing.
        int id = R.id.cl_title_bar;
        ConstraintLayout clTitleBar = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (clTitleBar != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.rv_code;
                RecyclerView rvCode = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (rvCode != null) {
                    id = R.id.sv_search;
                    SearchView svSearch = (SearchView) ViewFinder.findChildViewById(view, id);
                    if (svSearch != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root is cast to FrameLayout, so the layout's root must be one or
                            // this line throws ClassCastException.
                            binding = new v_2((FrameLayout) view, clTitleBar, ivBack, rvCode, svSearch, tvTitle, 6);
                        } else {
                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        ((SearchView) binding.f).onActionViewExpanded();
        ((SearchView) binding.f).clearFocus();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        ((RecyclerView) binding.e).setLayoutManager(layoutManager);
        adapter = new CountryCodeAdapter(ActivityUtils.isChineseLanguage(requireContext()));
        ((RecyclerView) binding.e).setAdapter(adapter);
        ((SearchView) binding.f).setOnQueryTextListener(new ActionCallback(20, this));
        adapter.callback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(15, this);

        // countryCodes is assigned before the first submit and before any query can reach
        // filterCountries, which iterates it.
        countryCodes = readCountryCodeJsonFromAssets(requireContext());
        adapter.submitList(countryCodes);
        ((ImageView) binding.d).setOnClickListener(new com.google.android.material.datepicker.s_2(14, this));
        builder.setView((FrameLayout) binding.b);
        final Dialog dialog = builder.create();
        // Touching outside the content closes the picker.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setDimAmount(0.4f);        // 设置昏暗度为0.4
        return dialog;
    }

    /**
     * Reads the asset line by line and joins the lines with no separator; this keeps the JSON
     * valid because line breaks there are only whitespace between tokens. On IOException the stack
     * trace is printed and whatever text was read so far is parsed.
     */
    private List<CountryCodeAndPhoneCode> readCountryCodeJsonFromAssets(Context context) {
        StringBuilder json = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open("phoneCode.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getType() on the token carries the generic List element type, which a plain List.class
        // could not express.
        return (List<CountryCodeAndPhoneCode>) JsonUtil.fromJson(json.toString(), new CountryCodeListToken().getType());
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
        // A transparent background removes the default dialog frame around the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with width and height both MATCH_PARENT makes the window fill the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
