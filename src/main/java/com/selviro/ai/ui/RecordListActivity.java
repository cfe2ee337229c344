/*
 * Runs the recording list screen. The constructor registers a result launcher for importing audio.
 * initView builds the list adapter and hides the import button when the app config disables
 * import. initData sends an enter event and observes the view model's recordListData. Each
 * onResume runs an EntityListQueryTask on TranscriptRepository's executor with an
 * AudioRecordObserver bound to the view model, so the query repeats every time the screen returns.
 * initListener sets adapter.listener, so it needs initView to have created the adapter first.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.RecordListBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LangSelectDialog;
import app.ui.dialog.LoadingDialog;

import views.ViewFinder;

import app.callback.RecordListCallback;
import app.callback.RecordListClickListener;
import app.callback.RecordListPickerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.core.AppConfig;
import app.core.EntityListQueryTask;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AudioRecordViewModel;
import app.viewmodel.AudioRecordObserver;

public class RecordListActivity extends BaseActivity<RecordListBinding> {
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final CommonEditDialog nameDialog = new CommonEditDialog();
    public final LangSelectDialog languagePickerDialog = new LangSelectDialog();
    /**
     * Registered in the constructor, which is early enough because a result launcher must be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher importLauncher;
    public String currentTitle;
    public MultiTypeAdapter2 adapter;
    public AudioRecordViewModel viewModel;
    public static final int NO_LANG_INDEX;

    static {
        NO_LANG_INDEX = 0;
    }


    public RecordListActivity() {
        RecordListCallback callback = new RecordListCallback(this, 0);
        // Import results are handled by a RecordListCallback in mode 0.
        importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    @Override
    public final ViewBinding createPresenter() {
        // Inflated without a parent; the root is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        // Every required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.cl_title_bar;
        // cl_title_bar, ll_bottom_bar and tv_title are only checked for presence, not bound.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.ll_bottom_bar;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                    missingId = R.id.ll_no_record;
                    LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_no_record);
                    if (llNoRecord != null) {
                        missingId = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                        if (rvContent != null) {
                            missingId = R.id.tv_import_audio;
                            TextView tvImportAudio = (TextView) ViewFinder.findChildViewById(view,
                                    R.id.tv_import_audio);
                            if (tvImportAudio != null) {
                                missingId = R.id.tv_start_record;
                                TextView tvStartRecord = (TextView) ViewFinder.findChildViewById(view,
                                        R.id.tv_start_record);
                                if (tvStartRecord != null) {
                                    missingId = R.id.tv_title;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                        // The root plus five children, in the order the
                                        // RecordListBinding constructor expects.
                                        return new RecordListBinding((ConstraintLayout) view, ivBack, llNoRecord,
                                                rvContent, tvImportAudio, tvStartRecord);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId tracks the lookup in progress, so if tv_import_audio is absent the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 reporter = StringUtils.analytics;
        // The enter event, with count 1, is sent only when reporter.b is true, using reporter.d as
        // the Context.
        if (reporter.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) reporter.d, "recording_summary_enter", map);
        }
        AudioRecordViewModel model = (AudioRecordViewModel) new ViewModelProvider(this).get(AudioRecordViewModel.class);
        viewModel = model;
        // Only the LiveData is created lazily here; no source listener is installed, unlike the
        // other screens' view models.
        if (model.recordListData == null) {
            model.recordListData = new MutableLiveData();
        }
        // List updates go to a RecordListCallback in mode 1, removed automatically when this
        // activity is destroyed.
        model.recordListData.observe(this, new RecordListCallback(this, 1));
    }


    @Override
    public final void initListener() {
        presenter.ivBack.setOnClickListener(new RecordListClickListener(this, 0));
        presenter.tvImportAudio.setOnClickListener(new RecordListClickListener(this, 1));
        // Dereferences adapter, which is null until initView has run.
        adapter.listener = new RecordListPickerCallback(this);

        presenter.tvStartRecord.setOnClickListener(new RecordListClickListener(this, 2));
    }


    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(), true);

        // Adapter in mode 1; a0_2.o is applied to the list before the adapter is attached.
        adapter = new MultiTypeAdapter2(1);
        com.umeng.analytics.pro.a0_2.o(presenter.rvContent);
        presenter.rvContent.setHasFixedSize(true);
        presenter.rvContent.setAdapter(adapter);

        // When the config flag is set, import is hidden with GONE, so it also takes no layout
        // space.
        presenter.tvImportAudio.setVisibility(AppConfig.instance.importDisabled ? View.GONE : View.VISIBLE);

    }


    public final void showLanguagePicker(ArrayList languages, RecordListCallback listener) {
        LangSelectDialog dialog = languagePickerDialog;
        // The guard avoids showing a fragment that is already added, which would fail.
        if (dialog.isAdded())
            return;
        // For a list of three, all three flags are cleared and then only the first is set. A null
        // or empty list leaves the dialog's previous languages in place, though the listener is
        // still replaced and the dialog still shown.
        if (languages != null && !languages.isEmpty()) {
            for (LanguageListItem language : (ArrayList<LanguageListItem>) languages) {
                language.setIsSelect(false);
            }
            ((LanguageListItem) languages.get(0)).setIsSelect(true);
            // The same list object is assigned, so the selection flags set above are what the
            // dialog sees.
            dialog.languages = languages;
        }
        dialog.listener = listener;
        dialog.show(getSupportFragmentManager(), tag);
    }


    @Override
    public final void onResume() {
        super.onResume();
        AudioRecordViewModel model = viewModel;
        ExecutorService executor = TranscriptRepository.executor;
        TranscriptRepository repository = RepositoryHolder.repository;
        // The view model is wrapped in an AudioRecordObserver in mode 0, which receives the
        // query's result.
        AudioRecordObserver queryTask = new AudioRecordObserver(model, 0);
        // The query is an EntityListQueryTask in mode 2 on the shared repository, submitted to the
        // repository's static executor.
        EntityListQueryTask task = new EntityListQueryTask(repository, queryTask, 2);
        TranscriptRepository.executor.execute(task);
    }
}
