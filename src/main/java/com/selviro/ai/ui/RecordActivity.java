/*
 * Runs a recording screen. It inflates and checks its layout, reads the lang extra, and connects
 * RecordViewModel's status, elapsed-time, volume and result LiveData to RecordObserver instances
 * in modes 0 to 3. Apart from status, each LiveData is created lazily on the view model, and its
 * recorder listener is installed only at that point, so a recreated activity reuses both and just
 * observes again. A back-press callback, the back icon and RecordClickTask handle the controls,
 * and the screen is kept on. showRecordTip and showPausedState show a tip dialog and switch the
 * controls to their paused look.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.l0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.s_2;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import databinding.RecordBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;

import views.ViewFinder;

import app.callback.ActionCallback;
import app.callback.RecordClickTask;
import app.callback.RecordObserver;

import app.audio.FeatureLog;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.core2.DebugLog;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.LiveDataCallback;
import app.viewmodel.RecordViewModel;
import viewmodel.RecorderCallback;

public class RecordActivity extends BaseActivity<RecordBinding> {
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();
    public final CommonEditDialog loadingDialog = new CommonEditDialog();
    /**
     * Created enabled and registered in initListener with this activity as owner, so it is removed
     * when the activity is destroyed.
     */
    public final l0_2 backPressedCallback = new l0_2(this, 6, true);
    public RecordViewModel viewModel;
    /**
     * Always 0, assigned in the static block below.
     */
    public static final int NO_LANG_INDEX;
    /**
     * Taken from the lang extra and null when the extra is missing.
     */
    public String language;
    public MultiTypeAdapter2 adapter;
    public long elapsedTime;

    static {
        NO_LANG_INDEX = 0;
    }

    @Override
    public final ViewBinding createPresenter() {
        // Inflated without a parent; the root is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);
        // Every required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.cl_title_bar;
        // cl_title_bar, iv_save, ll_bottom_bar, ll_record_msg, tv_save and tv_title are only
        // checked for presence, not bound.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_control;
                ImageView ivControl = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_control);
                if (ivControl != null) {
                    missingId = R.id.iv_save;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_save) != null) {
                        missingId = R.id.iv_voice_level;
                        ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level);
                        if (ivVoiceLevel != null) {
                            missingId = R.id.ll_bottom_bar;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                missingId = R.id.ll_control;
                                LinearLayout llControl = (LinearLayout) ViewFinder.findChildViewById(view,
                                        R.id.ll_control);
                                if (llControl != null) {
                                    missingId = R.id.ll_no_record;
                                    LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ll_no_record);
                                    if (llNoRecord != null) {
                                        missingId = R.id.ll_record_msg;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_record_msg) != null) {
                                            missingId = R.id.ll_save;
                                            LinearLayout llSave = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_save);
                                            if (llSave != null) {
                                                missingId = R.id.rv_content;
                                                RecyclerView rvContent = (RecyclerView) ViewFinder
                                                        .findChildViewById(view, R.id.rv_content);
                                                if (rvContent != null) {
                                                    missingId = R.id.tv_control;
                                                    TextView tvControl = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_control);
                                                    if (tvControl != null) {
                                                        missingId = R.id.tv_record_msg;
                                                        TextView tvRecordMsg = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_record_msg);
                                                        if (tvRecordMsg != null) {
                                                            missingId = R.id.tv_record_time;
                                                            TextView tvRecordTime = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_record_time);
                                                            if (tvRecordTime != null) {
                                                                missingId = R.id.tv_save;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_save) != null) {
                                                                    missingId = R.id.tv_title;
                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_title) != null) {
                                                                        // The root plus ten children, in the order the
                                                                        // RecordBinding constructor expects.
                                                                        return new RecordBinding(
                                                                                (ConstraintLayout) view, ivBack,
                                                                                ivControl, ivVoiceLevel, llControl,
                                                                                llNoRecord, llSave, rvContent,
                                                                                tvControl, tvRecordMsg, tvRecordTime);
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
        // missingId is reassigned before each lookup, so it names the first view that is absent:
        // if tv_record_time is missing, the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String lang = getIntent().getStringExtra("lang");
        // A missing extra is logged and stored as null; it is not replaced by a default.
        FeatureLog.logInfo(tag, DebugLog.concat("lang:", lang));
        language = lang;
        // Activity-scoped, so the LiveData objects and recorder listeners set up below outlive
        // recreation.
        viewModel = (RecordViewModel) new ViewModelProvider(this).get(RecordViewModel.class);
        // Status comes through a getter, while the other three fields are created and observed
        // directly below.
        viewModel.getRecordStatusLive().observe(this, new RecordObserver(this, 0));
        RecordViewModel elapsedModel = viewModel;
        if (elapsedModel.elapsedLive == null) {
            elapsedModel.elapsedLive = new MutableLiveData();
            // Elapsed values are fed by a RecorderCallback in mode 0, installed as the recorder's
            // text listener.
            RecorderCallback elapsedCallback = new RecorderCallback(elapsedModel, 0);
            elapsedModel.recorder.setTextListener(elapsedCallback);
        }
        elapsedModel.elapsedLive.observe(this, new RecordObserver(this, 1));
        RecordViewModel volumeModel = viewModel;
        if (volumeModel.volumeLive == null) {
            volumeModel.volumeLive = new MutableLiveData();
            // Volume values are fed by a RecorderCallback in mode 1, installed as the recorder's
            // end listener.
            RecorderCallback volumeCallback = new RecorderCallback(volumeModel, 1);
            volumeModel.recorder.setEndListener(volumeCallback);
        }
        volumeModel.volumeLive.observe(this, new RecordObserver(this, 2));
        RecordViewModel resultModel = viewModel;
        if (resultModel.resultLive == null) {
            MutableLiveData liveData = resultModel.resultLive = new MutableLiveData();
            // Results reach resultLive through a LiveDataCallback in mode 5, installed as the
            // recorder's history listener.
            LiveDataCallback resultCallback = new LiveDataCallback(liveData, 5);
            resultModel.recorder.setHistoryListener(resultCallback);
        }
        resultModel.resultLive.observe(this, new RecordObserver(this, 3));

    }


    @Override
    public final void initListener() {
        // While this enabled callback is registered, the dispatcher sends system back presses to
        // it rather than finishing the activity by default.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The back icon gets an s_2 built with 11 and this activity.
        presenter.ivBack.setOnClickListener(new s_2(11, this));
        // RecordClickTask mode 0 serves the record control and mode 1 the save area.
        presenter.ivControl.setOnClickListener(new RecordClickTask(this, 0));
        presenter.llSave.setOnClickListener(new RecordClickTask(this, 1));
    }


    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(), true);
        // Keeps the display on while this window is visible, so the screen does not time out
        // during a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The adapter in mode 9 is assigned to the field here, and a0_2.o is applied to the list
        // before the adapter is attached.
        adapter = new MultiTypeAdapter2(9);
        a0_2.o(presenter.rvContent);
        presenter.rvContent.setAdapter(adapter);
        // Declares that the list's size does not depend on its contents, so item changes need not
        // trigger a full relayout.
        presenter.rvContent.setHasFixedSize(true);
    }


    public final void showRecordTip() {
        CommonMessageDialog dialog = tipDialog;
        // A fragment that is already added cannot be shown again, so a second call while the tip
        // is open does nothing.
        if (dialog.isAdded())
            return;
        dialog.title = getString(R.string.ai_tip);
        dialog.message = getString(R.string.record_tip);
        // The dialog's response is handled by an ActionCallback in mode 11.
        dialog.callback = new ActionCallback(11, this);
        dialog.show(getSupportFragmentManager(), tag);
    }


    /**
     * Static and given the activity; it changes only the message, the control icon and the control
     * label, not the recorder itself.
     */
    public static void showPausedState(RecordActivity activity) {
        activity.presenter.tvRecordMsg.setText(R.string.pause);
        activity.presenter.ivControl.setImageResource(R.drawable.ai_ic_resume);
        activity.presenter.tvControl.setText(R.string.ai_continue);
    }

}
