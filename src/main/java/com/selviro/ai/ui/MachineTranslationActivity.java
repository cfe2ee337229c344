/*
 * Runs a text translation screen. It inflates and checks its layout, restores the source and
 * target language codes from preferences, and connects a TtsViewModel's error and result LiveData
 * to observers on this activity. Click handlers, each built with a mode number, drive back, clear,
 * translate, copy, play, language swap and language choice. showLanguagePopup reads inputLang or
 * outputLang to mark the current choice in a bubble list for either side. updatePlayTypeIcon reads
 * the stored play type to set both the icon and the audio route, and onDestroy always puts the
 * route back to Bluetooth.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.lib.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;

import app.util.StringUtils;

import databinding.MachineTranslationBinding;

import device.DeviceUtils;

import app.ui.dialog.CommonMessageDialog;

import views.ViewFinder;

import app.callback.MachineTranslationActionTask;
import app.callback.MachineTranslationClickListener;
import app.callback.MachineTranslationObserver;

import java.util.ArrayList;
import java.util.HashMap;

import app.language.DeviceType;
import app.language.LanguageDirection;
import app.language.LanguageLists;

import app.core.TtsManagerHolder;
import app.core.VoiceConstants;

import androidx.lifecycle.ViewModelProvider;

import select.Request2;

import statusbar.StatusBarUtils;

import prefs.Prefs;

import app.speech.MtModel;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.LiveDataCallback;
import app.viewmodel.TtsViewModel;

public class MachineTranslationActivity extends BaseActivity<MachineTranslationBinding> {
    /**
     * Always 0, assigned in the static block below.
     */
    public static final int NO_LANG_INDEX;
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();
    /**
     * These defaults match the fallbacks used when initData reads the preferences, so the pair is
     * cn to en unless something else was saved.
     */
    public String inputLang = "cn";
    public String outputLang = "en";
    /**
     * Assigned in initData from an activity-scoped ViewModelProvider.
     */
    public TtsViewModel translationViewModel;

    static {
        NO_LANG_INDEX = 0;
    }

    @Override
    public final ViewBinding createPresenter() {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // unattached; the binding later casts it to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);
        // Every required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.cl_title_bar;
        // The title bar, ll_language_select and tv_title are only checked for presence; they are
        // not passed to the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.et_input_text;
            EditText etInputText = (EditText) ViewFinder.findChildViewById(view, R.id.et_input_text);
            if (etInputText != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        missingId = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            missingId = R.id.iv_copy;
                            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_copy);
                            if (ivCopy != null) {
                                missingId = R.id.iv_play;
                                ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    missingId = R.id.iv_play_type;
                                    ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view,
                                            R.id.iv_play_type);
                                    if (ivPlayType != null) {
                                        missingId = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            missingId = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewFinder
                                                    .findChildViewById(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                missingId = R.id.ll_language_select;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_language_select) != null) {
                                                    missingId = R.id.tv_language_in;
                                                    TextView tvLanguageIn = (TextView) ViewFinder
                                                            .findChildViewById(view, R.id.tv_language_in);
                                                    if (tvLanguageIn != null) {
                                                        missingId = R.id.tv_language_out;
                                                        TextView tvLanguageOut = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_language_out);
                                                        if (tvLanguageOut != null) {
                                                            missingId = R.id.tv_output;
                                                            TextView tvOutput = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_output);
                                                            if (tvOutput != null) {
                                                                missingId = R.id.tv_title;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_title) != null) {
                                                                    missingId = R.id.tv_translation;
                                                                    TextView tvTranslation = (TextView) ViewFinder
                                                                            .findChildViewById(view,
                                                                                    R.id.tv_translation);
                                                                    if (tvTranslation != null) {
                                                                        // The binding takes the root plus thirteen children,
                                                                        // in this argument order, which must match the
                                                                        // MachineTranslationBinding constructor.
                                                                        return new MachineTranslationBinding(
                                                                                (ConstraintLayout) view, etInputText,
                                                                                ivBack, ivChange, ivClear, ivCopy,
                                                                                ivPlay, ivPlayType, llLanguageIn,
                                                                                llLanguageOut, tvLanguageIn,
                                                                                tvLanguageOut, tvOutput,
                                                                                tvTranslation);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId is set just before each lookup, so
        // it names the failed view: for example, if iv_copy is absent, every earlier check passes,
        // missingId was last set to iv_copy, and the exception message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 reporter = StringUtils.analytics;
        // The enter event, with count 1, is sent only when reporter.b is true, and reporter.d is
        // cast to the Context it is sent with.
        if (reporter.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) reporter.d, "text_translation_enter", map);
        }

        // Saved codes replace the field defaults; with nothing saved, the same cn and en fallbacks
        // apply.
        inputLang = Prefs.getInstance().getString("mt_lang_in", "cn");
        outputLang = Prefs.getInstance().getString("mt_lang_out", "en");

        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, inputLang));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, outputLang));
        // Applies the saved audio route as soon as the screen opens, not only when the play-type
        // button is pressed.
        updatePlayTypeIcon();

        // The view model is scoped to this activity and survives recreation. The null checks below
        // therefore create the LiveData and install the client listeners once per view model,
        // while observe is called again by every new activity instance.
        TtsViewModel viewModel = (TtsViewModel) new ViewModelProvider(this).get(TtsViewModel.class);
        translationViewModel = viewModel;
        if (viewModel.errorData == null) {
            viewModel.errorData = new MutableLiveData();
            com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher errorCallback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(20, viewModel);
            MtModel client = viewModel.player;
            // Both branches assign the same listener, so modelType does not change the result
            // here.
            switch (client.modelType) {
                case 0:
                    client.errorListener = errorCallback;
                    break;
                default:
                    client.errorListener = errorCallback;
                    break;
            }
        }
        // Error updates go to a MachineTranslationObserver in mode 0 and results go to one in mode
        // 1. Using this activity as lifecycle owner removes each observer when the activity is
        // destroyed.
        viewModel.errorData.observe(this, new MachineTranslationObserver(this, 0));
        TtsViewModel model = translationViewModel;
        if (model.resultData == null) {
            MutableLiveData liveData = model.resultData = new MutableLiveData();
            // A LiveDataCallback in mode 4 is installed as the client's success listener, which
            // makes it the writer of resultData.
            LiveDataCallback translationCallback = new LiveDataCallback(liveData, 4);
            MtModel client = model.player;
            switch (client.modelType) {
                case 0:
                    client.successListener = translationCallback;
                    break;
                default:
                    client.successListener = translationCallback;
                    break;
            }
        }
        model.resultData.observe(this, new MachineTranslationObserver(this, 1));
    }


    @Override
    public final void initListener() {
        // The four listeners share one class and differ by mode number (0 back, 1 clear, 2
        // translate, 3 copy), and 4 to 6 are used below; these numbers must stay in step with the
        // cases inside MachineTranslationClickListener.
        presenter.ivBack.setOnClickListener(new MachineTranslationClickListener(this, 0));
        presenter.ivClear.setOnClickListener(new MachineTranslationClickListener(this, 1));
        presenter.tvTranslation.setOnClickListener(new MachineTranslationClickListener(this, 2));
        presenter.ivCopy.setOnClickListener(new MachineTranslationClickListener(this, 3));

        // Play and play type use MachineTranslationActionTask with modes 0 and 1, separate from
        // the click-listener modes.
        presenter.ivPlay.setOnClickListener(new MachineTranslationActionTask(this, 0));
        presenter.ivChange.setOnClickListener(new MachineTranslationClickListener(this, 4));
        presenter.llLanguageIn.setOnClickListener(new MachineTranslationClickListener(this, 5));
        presenter.llLanguageOut.setOnClickListener(new MachineTranslationClickListener(this, 6));
        presenter.ivPlayType.setOnClickListener(new MachineTranslationActionTask(this, 1));
    }

    @Override
    public final void initView() {
        // Makes the status bar transparent with light mode turned on, for this screen's window
        // only.
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(), true);

        // The translate button starts unselected; the text watcher added next is built with this
        // activity and mode 6.
        presenter.tvTranslation.setSelected(false);
        presenter.etInputText.addTextChangedListener(new i2_2(this, 6));

    }


    public final void showLanguagePopup(View anchor, LanguageDirection direction) {
        // The popup content is inflated without a parent; DeviceUtils.createPopup wraps it in the
        // PopupWindow shown at the end.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = DeviceUtils.createPopup(this, bubbleLayout);
        RecyclerView recyclerView = (RecyclerView) bubbleLayout.findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(7);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ArrayList<LanguageListItem> list = LanguageLists.getTtsLanguages();
        // SRC reads inputLang; any other direction reads outputLang.
        String selectedLang = direction == LanguageDirection.SRC ? inputLang : outputLang;
        for (LanguageListItem languageBean : list) {
            // Each item is flagged by comparing its code with the current choice, so at most the
            // matching entries are selected; if the saved code is not among the TTS languages,
            // none is.
            languageBean.setIsSelect(languageBean.getLang().equals(selectedLang));
        }
        adapter.submitList(list);
        // Selection handling goes to a Request2 built with this activity, the popup, the direction
        // and mode 10.
        Request2 callback = new Request2(this, popupWindow, direction, 10);
        adapter.listener = callback;

        int[] location = new int[2];
        // location receives the anchor's top-left corner in window coordinates as {x, y}.
        anchor.getLocationInWindow(location);

        // With the arrow on top and the popup placed at y plus the anchor height, the bubble sits
        // directly below the anchor: an anchor at (40, 200) and 48 px tall puts the popup at (40,
        // 248).
        bubbleLayout.setArrowDirection(ArrowDirection.TOP);
        // The arrow is offset 65 dp for OUT and 12 dp for any other direction, converted to pixels
        // for the current screen.
        bubbleLayout.setArrowPosition(DisplayUtil.dpToPx(this, direction == LanguageDirection.OUT ? 65.0F : 12.0F));
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());

    }


    public final void updatePlayTypeIcon() {
        Prefs prefs = Prefs.getInstance();
        int bluetoothType = DeviceType.BLUETOOTH;
        // The preference defaults to DeviceType.BLUETOOTH, so an unset value selects Bluetooth;
        // any other stored value selects the speaker. The icon and the worker's audio route are
        // always changed together.
        if (prefs.getInt("mt_play_type", bluetoothType) == bluetoothType) {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            VoiceConstants.worker.switchToBluetooth();
        } else {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            VoiceConstants.worker.switchToSpeaker();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the TTS manager's listener, and the route returns to Bluetooth whatever play type
        // the user chose.
        TtsManagerHolder.manager.setListener(null);
        VoiceConstants.worker.switchToBluetooth();
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Starts the voice worker each time the screen comes to the foreground; no matching stop
        // appears in this class.
        VoiceConstants.worker.start();
    }

}
