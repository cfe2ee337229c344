/*
 * Routes clicks from many list rows, dialogs and screens through one View.OnClickListener. The
 * constructor stores an integer action id and two objects, and onClick switches on that id, casts
 * owner and arg to the types the case expects, and acts on them. Most list cases read a listener,
 * data or payload field from the adapter passed as owner and do nothing when it is null; otherwise
 * they reach the screen or dialog behind it to start an activity, dismiss a dialog or hand back a
 * picked value. Other cases change shared state directly: the language and settings pickers write
 * both activity fields and Prefs, the song cases rebuild lists and send play-list edit requests,
 * the EQ case applies five bands, and the default case enqueues a delayed stop worker. Every cast
 * is an explicit unchecked cast, so an id paired with the wrong objects fails with
 * ClassCastException only when the view is clicked.
 */
package com.youth.banner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.media.n_2;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.widget.v_2;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.adapter.CountryCodeAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.MultiTypeAdapter2;

import adapter.DeviceCategoryAdapter;
import adapter.DeviceListAdapter;
import adapter.EqSoundAdapter;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;
import app.bluetooth.SongIdMatcher;

import app.callback.AuthDeviceObserver;
import app.callback.RecordListPickerCallback;
import app.callback.SettingsResultCallback;
import app.callback.SettingsRunnable;
import app.callback.SimulInterpListObserver;

import com.galvozo.devicemanager.cmd.request.PlayListEditRequest;
import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongSelectInfo;
import com.selviro.velbevan.data.response.FeedbackItem;
import com.selviro.velbevan.data.response.MusicData;
import com.selviro.velbevan.data.response.ProductCategory;
import com.selviro.velbevan.data.response.SoundListItem;
import com.selviro.velbevan.ui.CallbackHandler;
import com.selviro.velbevan.ui.DeviceActivity;
import com.selviro.velbevan.ui.DeviceScanActivity;
import com.selviro.velbevan.ui.DeviceScanConnectCallback;
import com.selviro.velbevan.ui.DeviceScanObserver;
import com.selviro.velbevan.ui.EqGameActivity;
import com.selviro.velbevan.ui.FeedbackDetailActivity;
import com.selviro.velbevan.ui.FeedbackRecordActivity;
import com.selviro.velbevan.ui.NewProductReleaseActivity;
import com.selviro.velbevan.ui.ProductCategoryObserver;
import com.selviro.velbevan.ui.ProductListActivity;
import com.selviro.velbevan.ui.SelectedItemHolder;
import com.selviro.velbevan.ui.SongListView;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.selviro.velbevan.ui.WhiteNoisePlayActivity;
import com.selviro.velbevan.ui.WhiteNoisePlayObserver;
import com.selviro.velbevan.viewmodel.WhiteNoisePlayViewModel$StopMusicWorker;
import com.velbevan.audio.R;

import app.common.ActivityUtils;

import app.core.AppConfig;
import app.core.CallTransDaoHolder;
import app.callback.CallbackDispatcher;
import app.core.TtsConstants;

import lb.ActivityFreeTalkBinding;
import databinding.CallTranslationBinding;
import databinding.ConvTranslationBinding;
import databinding.MachineTranslationBinding;
import databinding.SettingsBinding;
import databinding.SimulInterpBinding;
import app.aibinding.VoiceTranslationBinding;

import app.device.PlaySongListManager;
import app.device.SongListManager;

import app.devicedialog.EditDialogCallback;
import app.devicedialog.EditTextDialogFragment;
import app.devicedialog.LoadingDialogFragment;
import app.devicedialog.OptionPickerDialogFragment;
import app.devicedialog.OptionSelectListener;
import app.devicedialog.TimePickerDialog;
import app.devicedialog.WhiteNoiseDialog;

import app.devicelist.DeviceListFragment;
import app.devicelist.LocationSettingsListener;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.CountryCodeDialog;
import app.ui.dialog.DeviceSelectDialog;
import app.ui.dialog.DialogDismissListener;
import app.ui.dialog.LangSelectDialog;
import app.ui.dialog.PickerDialog2;
import app.ui.dialog.ResultCallback;

import battery.BatteryDisplayHelper;

import app.binding.EqItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.language.DeviceType;
import app.language.LanguageDirection;
import app.language.LanguageLists;

import app.core3.LogUtil2;

import app.user.viewmodel.WhiteNoiseViewModel;

import app.ui.AudioPlayer;

import select.Request2;

import prefs.Prefs;

import app.toast.ToastUtils;

/**
 * Click listener shared by many screens: {@code actionId} selects the handler,
 * {@code owner} and {@code arg} carry the objects that handler works on.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick. Ids 0 to 26 each have their own case, and any other
     * value, negative or above 26, falls to the time-picker branch at the end.
     */
    public final int actionId;
    /**
     * The object the handler works on, usually an adapter, dialog, service or activity. Each case
     * casts it to the one type that case expects, so it must be set to match actionId.
     */
    public final Object owner;
    /**
     * A per-click payload such as a list item, view holder, layout params, file or view binding.
     * Like owner, it is cast per case, and some cases never read it.
     */
    public final Object arg;

    /**
     * Only stores the three arguments and checks nothing, so a mismatched id and object pair is
     * not found here but on the first click.
     */
    public ActionClickListener(Object owner, int actionId, Object arg) {
        this.actionId = actionId;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Decides by actionId alone and never reads the clicked view, so one instance acts the same
     * whichever view it is attached to.
     */
    @Override
    public final void onClick(View view) {
        Object p = owner;
        Object p2 = arg;
        // Every case ends in break or return, so exactly one branch runs per click and nothing
        // runs after the switch.
        switch (actionId) {
            case 0:
                // Case 0, banner row: arg is the clicked row's ViewHolder, and its itemView
                // carries the data and position tags read below.
                RecyclerView.ViewHolder bannerHolder = (RecyclerView.ViewHolder) p2;
                // The item and its real position are the tags onBindViewHolder set on the row.
                b_2.bannerClick((BannerAdapter) p, bannerHolder.itemView.getTag(com.youth.banner.R.id.banner_data_key),
                        (int) bannerHolder.itemView.getTag(com.youth.banner.R.id.banner_pos_key));
                break;

            case 1:
                // Case 1 moves the floating window back to the top-left origin by zeroing x and y
                // on the passed params and applying them again to the service's root view.
                CallTransFloatWindowService callTransFloatWindowService = (CallTransFloatWindowService) p;
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) p2;
                CallTransFloatWindowService instance = CallTransFloatWindowService.instance;
                layoutParams.x = 0;
                layoutParams.y = 0;
                // Changing the params object alone moves nothing; updateViewLayout applies them,
                // and it throws if rootView is not currently attached to this window manager.
                callTransFloatWindowService.windowManager.updateViewLayout(callTransFloatWindowService.rootView, layoutParams);
                break;
            case 2:
                // Case 2, recorded-audio row: when the adapter's listener is a non-null record
                // picker callback, it opens the summary screen for the clicked record, using the
                // callback's activity as the context.
                MultiTypeAdapter2 recordAdapter = (MultiTypeAdapter2) p;
                AudioRecordListItem recordItem = (AudioRecordListItem) p2;
                RecordListPickerCallback recordListPickerCallback = (RecordListPickerCallback) recordAdapter.listener;
                if (recordListPickerCallback != null) {
                    long id = recordItem.getId();
                    int noLangIndex = RecordListActivity.NO_LANG_INDEX;
                    Context context = recordListPickerCallback.activity;
                    Intent intent = new Intent(context, RecordSummaryActivity.class);
                    // The record goes over as a long extra under "id", so the summary screen has
                    // to read that key as a long.
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }

                break;
            case 3:
                // Case 3, authorized-device row: a device marked permanent only shows a toast, and
                // any other device opens the payment screen with its name, MAC, bid and pid as
                // extras.
                MultiTypeAdapter2 authAdapter = (MultiTypeAdapter2) p;
                AuthDeviceInfoListItem authItem = (AuthDeviceInfoListItem) p2;
                AuthDeviceObserver authDeviceObserver = (AuthDeviceObserver) authAdapter.listener;
                if (authDeviceObserver != null) {
                    int defaultMode = AuthDeviceListActivity.defaultMode;
                    Context context = authDeviceObserver.activity;

                    // The permanent flag is checked first, so a permanent device never reaches the
                    // payment screen from this click.
                    if (authItem.isPermanent()) {
                        ToastUtils.show(context, context.getString(R.string.device_permanent_activation));
                    } else {
                        Intent intent = new Intent(context, AuthPayActivity.class);
                        intent.putExtra("device_name", authItem.getName());
                        intent.putExtra("device_mac", authItem.getMac());
                        intent.putExtra("device_bid", authItem.getBid());
                        intent.putExtra("device_pid", authItem.getPid());
                        context.startActivity(intent);
                    }
                }

                break;
            case 4:
                // Case 4, call-translation history row: opens the call summary for the item's id.
                // The dispatcher's target must be the list activity, because it is cast to that
                // type and used as the context.
                MultiTypeAdapter2 callTransAdapter = (MultiTypeAdapter2) p;
                CallTransInfoListItem callTransItem = (CallTransInfoListItem) p2;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) callTransAdapter.listener;
                if (callbackDispatcher != null) {
                    long id = callTransItem.getId();
                    int callTransDefaultFlag = CallTransInfoListActivity.DEFAULT_FLAG;
                    Context context = (CallTransInfoListActivity) callbackDispatcher.target;
                    Intent intent = new Intent(context, CallTransSummaryActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }

                break;
            case 5:
                // Case 5, country-code row: dismisses the dialog first and then passes only the
                // phone-code string to the dialog's listener. With no listener set, the pick is
                // dropped after the dialog closes.
                CountryCodeAdapter countryCodeAdapter = (CountryCodeAdapter) p;
                CountryCodeAndPhoneCode phoneCode = (CountryCodeAndPhoneCode) p2;
                MultiCallbackDispatcher multiCallbackDispatcher = countryCodeAdapter.callback;
                if (multiCallbackDispatcher != null) {
                    int countryDialogDefault = CountryCodeDialog.DEFAULT_VALUE;
                    CountryCodeDialog countryCodeDialog = (CountryCodeDialog) multiCallbackDispatcher.target;
                    countryCodeDialog.dismiss();
                    DialogDismissListener dialogDismissListener = countryCodeDialog.listener;
                    if (dialogDismissListener != null) {
                        dialogDismissListener.onTextReady(phoneCode.getPhoneCode());
                    }
                }

                break;
            case 6:
                // Case 6, device picker row: here the dispatcher is read from the adapter's data
                // field rather than a listener field, and the dialog is its target.
                MultiTypeAdapter deviceAdapter = (MultiTypeAdapter) p;
                DeviceListItem deviceItem = (DeviceListItem) p2;
                MultiCallbackDispatcher deviceDispatcher = (MultiCallbackDispatcher) deviceAdapter.data;
                if (deviceDispatcher != null) {
                    int deviceDialogDefault = DeviceSelectDialog.DEFAULT_VALUE;
                    DeviceSelectDialog deviceSelectDialog = (DeviceSelectDialog) deviceDispatcher.target;
                    deviceSelectDialog.dismiss();
                    // The dialog's callback is only checked for null. The change itself goes to
                    // the shared DAO holder as a new DeviceInfo that copies the row's MAC, name
                    // and connected flag.
                    if (deviceSelectDialog.callback != null) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setMac(deviceItem.getMac());
                        deviceInfo.setDeviceName(deviceItem.getDeviceName());
                        deviceInfo.setConnected(deviceItem.isConnected());
                        CallTransDaoHolder.callTransDao.notifyDeviceChange(deviceInfo);
                    }
                }

                break;
            case 7: {
                // Case 7, language dialog row: stores the pick on the dialog and redraws the list
                // with the picked language marked. Nothing happens unless both the adapter's
                // dispatcher and the dialog's listener are set.
                MultiTypeAdapter2 languageAdapter = (MultiTypeAdapter2) p;
                LanguageListItem languageListItem = (LanguageListItem) p2;
                MultiCallbackDispatcher langDispatcher = (MultiCallbackDispatcher) languageAdapter.listener;
                if (langDispatcher != null) {
                    LangSelectDialog langSelectDialog = (LangSelectDialog) langDispatcher.target;
                    if (langSelectDialog.listener != null) {
                        langSelectDialog.selected = languageListItem;
                        // With a null or empty language list, the selection is still stored in
                        // selected but the list is not redrawn.
                        if (langSelectDialog.languages != null && !langSelectDialog.languages.isEmpty()) {
                            // The copy is shallow: setIsSelect below changes the same item objects
                            // the dialog's own list holds, while submitList gets a new list
                            // instance.
                            ArrayList languages = new ArrayList(langSelectDialog.languages);
                            int size = languages.size();
                            // Every entry whose language code equals the picked one is marked
                            // selected, and all others are cleared. Duplicate codes would all show
                            // as selected.
                            for (int index = 0; index < size; index++) {
                                LanguageListItem candidate = (LanguageListItem) languages.get(index);
                                if (candidate.getLang().equals(languageListItem.getLang())) {
                                    candidate.setIsSelect(true);
                                } else {
                                    candidate.setIsSelect(false);
                                }
                            }
                            langSelectDialog.adapter.submitList(languages);
                        }
                    }
                }
                break;
            }
            case 8: {
                // Case 8, language popup row for six translation screens. The request's action
                // picks the screen, and each branch dismisses the popup, stores the code on the
                // source or target side, shows its display name and saves both sides to Prefs.
                MultiTypeAdapter2 languageAdapter = (MultiTypeAdapter2) p;
                LanguageListItem selectedLanguage = (LanguageListItem) p2;
                Request2 langRequest = (Request2) languageAdapter.listener;
                if (langRequest != null) {
                    // Actions 6, 7, 9, 10 and 11 have their own branches. Any other action,
                    // including 8, is treated as the voice-translation screen and cast to it.
                    switch (langRequest.action) {
                        case 6:
                            CallTranslationActivity callTranslationActivity = (CallTranslationActivity) langRequest.target;
                            PopupWindow callPopup = (PopupWindow) langRequest.popup;
                            LanguageDirection callDirection = (LanguageDirection) langRequest.direction;
                            int defaultIndex = CallTranslationActivity.DEFAULT_INDEX;

                            callPopup.dismiss();
                            String callLang = selectedLanguage.getLang();
                            // Only SRC updates the input side. Any other direction value,
                            // including null, updates the output side.
                            if (callDirection == LanguageDirection.SRC) {
                                callTranslationActivity.srcLang = callLang;
                                ((CallTranslationBinding) callTranslationActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(callTranslationActivity, callLang));
                            } else {
                                callTranslationActivity.tgtLang = callLang;
                                ((CallTranslationBinding) callTranslationActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(callTranslationActivity, callLang));
                            }
                            // Both keys are written on every pick, so the side that did not change
                            // is saved again with its current field value.
                            Prefs.getInstance().putString("cat_lang_in", callTranslationActivity.srcLang);
                            Prefs.getInstance().putString("cat_lang_out", callTranslationActivity.tgtLang);

                            break;

                        case 7:
                            ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) langRequest.target;
                            PopupWindow convPopup = (PopupWindow) langRequest.popup;
                            LanguageDirection convDirection = (LanguageDirection) langRequest.direction;
                            int convNoValue = ConvTranslationActivity.DEFAULT_INDEX;

                            convPopup.dismiss();
                            String convLang = selectedLanguage.getLang();
                            // The conversation screen shows each language twice: tvLanguageIn and
                            // tvLanguageA for the input side, and tvLanguageOut and tvLanguageB
                            // for the output side, all updated from the same code.
                            if (convDirection == LanguageDirection.SRC) {
                                convTranslationActivity.languageIn = convLang;
                                ((ConvTranslationBinding) convTranslationActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(convTranslationActivity, convLang));
                                ((ConvTranslationBinding) convTranslationActivity.presenter).tvLanguageA.setText(LanguageLists.getLangName(convTranslationActivity, convTranslationActivity.languageIn));
                            } else {
                                convTranslationActivity.languageOut = convLang;
                                ((ConvTranslationBinding) convTranslationActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(convTranslationActivity, convLang));
                                ((ConvTranslationBinding) convTranslationActivity.presenter).tvLanguageB.setText(LanguageLists.getLangName(convTranslationActivity, convTranslationActivity.languageOut));
                            }
                            // After either side changes, languageA and languageB are copied from
                            // languageIn and languageOut, so the A/B pair always matches the
                            // in/out pair.
                            String convLangIn = convTranslationActivity.languageIn;
                            String convLangOut = convTranslationActivity.languageOut;
                            convTranslationActivity.languageA = convLangIn;
                            convTranslationActivity.languageB = convLangOut;
                            Prefs.getInstance().putString("ct_lang_in", convTranslationActivity.languageIn);
                            Prefs.getInstance().putString("ct_lang_out", convTranslationActivity.languageOut);

                            break;

                        case 9:
                            FreeTalkActivity freeTalkActivity = (FreeTalkActivity) langRequest.target;
                            PopupWindow freePopup = (PopupWindow) langRequest.popup;
                            LanguageDirection freeDirection = (LanguageDirection) langRequest.direction;
                            int freeNoValue = FreeTalkActivity.NO_VALUE;

                            freePopup.dismiss();
                            String freeLang = selectedLanguage.getLang();
                            if (freeDirection == LanguageDirection.SRC) {
                                freeTalkActivity.sourceLang = freeLang;
                                ((ActivityFreeTalkBinding) freeTalkActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(freeTalkActivity, freeLang));
                            } else {
                                freeTalkActivity.targetLang = freeLang;
                                ((ActivityFreeTalkBinding) freeTalkActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(freeTalkActivity, freeLang));
                            }
                            Prefs.getInstance().putString("ft_lang_in", freeTalkActivity.sourceLang);
                            Prefs.getInstance().putString("ft_lang_out", freeTalkActivity.targetLang);

                            break;

                        case 10:
                            MachineTranslationActivity machineTranslationActivity = (MachineTranslationActivity) langRequest.target;
                            PopupWindow machinePopup = (PopupWindow) langRequest.popup;
                            LanguageDirection machineDirection = (LanguageDirection) langRequest.direction;
                            int machineNoLangIndex = MachineTranslationActivity.NO_LANG_INDEX;

                            machinePopup.dismiss();
                            String machineLang = selectedLanguage.getLang();
                            // Changing the input language clears both the typed input and the
                            // output text. Changing the output language clears only the output and
                            // keeps the typed text.
                            if (machineDirection == LanguageDirection.SRC) {
                                machineTranslationActivity.inputLang = machineLang;
                                ((MachineTranslationBinding) machineTranslationActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(machineTranslationActivity, machineLang));
                                ((MachineTranslationBinding) machineTranslationActivity.presenter).etInputText.setText("");
                                ((MachineTranslationBinding) machineTranslationActivity.presenter).tvOutput.setText("");
                            } else {
                                machineTranslationActivity.outputLang = machineLang;
                                ((MachineTranslationBinding) machineTranslationActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(machineTranslationActivity, machineLang));
                                ((MachineTranslationBinding) machineTranslationActivity.presenter).tvOutput.setText("");
                            }
                            Prefs.getInstance().putString("mt_lang_in", machineTranslationActivity.inputLang);
                            Prefs.getInstance().putString("mt_lang_out", machineTranslationActivity.outputLang);

                            break;

                        case 11:
                            SimulInterpActivity simulInterpActivity = (SimulInterpActivity) langRequest.target;
                            PopupWindow simulPopup = (PopupWindow) langRequest.popup;
                            LanguageDirection simulDirection = (LanguageDirection) langRequest.direction;
                            int simulDefaultFlag = SimulInterpActivity.DEFAULT_FLAG;

                            simulPopup.dismiss();
                            String simulLang = selectedLanguage.getLang();
                            if (simulDirection == LanguageDirection.SRC) {
                                simulInterpActivity.langIn = simulLang;
                                ((SimulInterpBinding) simulInterpActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(simulInterpActivity, simulLang));
                            } else {
                                simulInterpActivity.langOut = simulLang;
                                ((SimulInterpBinding) simulInterpActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(simulInterpActivity, simulLang));
                            }
                            Prefs.getInstance().putString("si_lang_in", simulInterpActivity.langIn);
                            Prefs.getInstance().putString("si_lang_out", simulInterpActivity.langOut);

                            break;

                        default:
                            VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) langRequest.target;
                            PopupWindow voicePopup = (PopupWindow) langRequest.popup;
                            LanguageDirection voiceDirection = (LanguageDirection) langRequest.direction;
                            int defaultState = VoiceTranslationActivity.defaultState;

                            voicePopup.dismiss();
                            String voiceLang = selectedLanguage.getLang();
                            if (voiceDirection == LanguageDirection.SRC) {
                                voiceTranslationActivity.langIn = voiceLang;
                                ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(voiceTranslationActivity, voiceLang));
                            } else {
                                voiceTranslationActivity.langOut = voiceLang;
                                ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(voiceTranslationActivity, voiceLang));
                            }
                            Prefs.getInstance().putString("vt_lang_in", voiceTranslationActivity.langIn);
                            Prefs.getInstance().putString("vt_lang_out", voiceTranslationActivity.langOut);

                            break;
                    }
                }

                break;
            }
            case 9: {
                // Case 9, log file row: shares the file through a FileProvider whose authority is
                // the package name plus ".provider". getUriForFile throws if no provider with that
                // authority covers the file's path.
                MultiTypeAdapter2 logFileAdapter = (MultiTypeAdapter2) p;
                File file = (File) p2;
                CallbackDispatcher logDispatcher = (CallbackDispatcher) logFileAdapter.listener;
                if (logDispatcher != null) {
                    String absolutePath = file.getAbsolutePath();
                    int logNoValue = LogFileActivity.NO_VALUE;
                    Context context = (LogFileActivity) logDispatcher.target;
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Rebuilding the File from its absolute path gives an equivalent file; a
                    // relative original would already have been resolved against the working
                    // directory.
                    File shareFile = new File(absolutePath);
                    Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", shareFile);
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    intent.setFlags(268435459);
                    // Every activity that matches the send intent is granted read and write access
                    // to the URI in advance, so the one the user picks in the chooser can open the
                    // file.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // The chooser is started from the log activity and given an empty title.
                    context.startActivity(Intent.createChooser(intent, ""));
                }
                break;
            }
            case 10:
                // Case 10 only logs the adapter's listener; the clicked item in arg is not read.
                LogUtil2.log(((MultiTypeAdapter2) p).listener);
                break;
            case 11:
                // Case 11, simultaneous-interpretation history row: opens the show screen for the
                // item's id through the observer's activity, or does nothing when no observer is
                // set.
                MultiTypeAdapter2 simulAdapter = (MultiTypeAdapter2) p;
                SimulInterpInfoListItem listItem = (SimulInterpInfoListItem) p2;
                SimulInterpListObserver simulInterpListObserver = (SimulInterpListObserver) simulAdapter.listener;
                if (simulInterpListObserver != null) {
                    int simulListDefaultFlag = SimulInterpListActivity.DEFAULT_FLAG;
                    Context context = simulInterpListObserver.activity;
                    Intent intent = new Intent(context, SimulInterpShowActivity.class);
                    intent.putExtra("id", listItem.getId());
                    context.startActivity(intent);
                }
                break;
            case 12:
                // Same as case 10: logs the adapter's listener and ignores arg.
                LogUtil2.log(((MultiTypeAdapter2) p).listener);
                break;
            case 13:
                // Case 13, edit dialog confirm: sets canceled to true before dismiss, so the flag
                // is already set while the dialog closes, and then passes the EditText content to
                // the listener.
                CommonEditDialog commonEditDialog = (CommonEditDialog) p;
                v_2 editViews = (v_2) p2;
                commonEditDialog.canceled = true;
                commonEditDialog.dismiss();
                CommonEditListener commonEditListener = commonEditDialog.listener;
                if (commonEditListener != null) {
                    // The text is read after dismiss, and the EditText object still holds what was
                    // typed, so this order does not lose input.
                    String text = ((EditText) editViews.e).getText().toString();
                    commonEditListener.onInput(text);
                    break;
                }
                break;
            case 14:
                // Case 14, settings option picker: dismisses the dialog, reads the wheel's current
                // item as a String, and lets the callback's mode pick the setting it changes. The
                // String cast needs the wheel's items to be strings.
                PickerDialog2 pickerDialog2 = (PickerDialog2) p;
                AudioPlayer audioPlayer = (AudioPlayer) p2;
                int defaultValue = PickerDialog2.DEFAULT_VALUE;
                pickerDialog2.dismiss();
                ResultCallback pickerResultListener = pickerDialog2.listener;
                if (pickerResultListener != null) {
                    ((OptionWheelLayout) audioPlayer.fourth).getWheelView().getCurrentPosition();
                    String selectedOption = (String) ((OptionWheelLayout) audioPlayer.fourth).getWheelView().getCurrentItem();
                    SettingsResultCallback resultCallback = (SettingsResultCallback) pickerResultListener;
                    // Mode 1 is broadcast preference, 2 is TTS speed, 3 is app language, and any
                    // other mode is server type.
                    switch (resultCallback.mode) {
                        case 1:
                            SettingsActivity settingsActivity = resultCallback.activity;
                            int broadcastDefault = SettingsActivity.DEFAULT_VALUE;
                            // Options are matched by equality with localized resource strings.
                            // Each branch keeps three things in step: the label on the settings
                            // screen, the AppConfig value and the Prefs entry, with 0 for follow
                            // system, 1 for speaker and 2 for earphone.
                            if (selectedOption.equals(settingsActivity.getString(R.string.follow_system))) {
                                ((SettingsBinding) settingsActivity.presenter).tvBroadcastPreference.setText(R.string.follow_system);
                                AppConfig.settings.broadcastPreference = 0;
                                Prefs.getInstance().putInt("broadcast_preference", 0);
                                break;
                            } else if (selectedOption.equals(settingsActivity.getString(R.string.speaker))) {
                                ((SettingsBinding) settingsActivity.presenter).tvBroadcastPreference.setText(R.string.speaker);
                                AppConfig.settings.broadcastPreference = 1;
                                Prefs.getInstance().putInt("broadcast_preference", 1);
                                break;
                            } else if (selectedOption.equals(settingsActivity.getString(R.string.earphone))) {
                                ((SettingsBinding) settingsActivity.presenter).tvBroadcastPreference.setText(R.string.earphone);
                                AppConfig.settings.broadcastPreference = 2;
                                Prefs.getInstance().putInt("broadcast_preference", 2);
                                break;
                            }
                            // A label that matches none of the three options leaves the broadcast
                            // preference unchanged.
                            break;
                        case 2:
                            SettingsActivity speedSettingsActivity = resultCallback.activity;
                            int speedDefault = SettingsActivity.DEFAULT_VALUE;
                            if (selectedOption.equals(speedSettingsActivity.getString(R.string.slow))) {
                                // Slow, normal and fast map to speeds 30, 50 and 70, written to
                                // AppConfig and to Prefs under "tts_voice_speed". For example,
                                // picking normal stores 50 in both.
                                AppConfig.settings.ttsSpeed = 30;
                                Prefs.getInstance().putInt("tts_voice_speed", 30);
                                ((SettingsBinding) speedSettingsActivity.presenter).tvTtsSpeed.setText(speedSettingsActivity.getString(R.string.slow));
                                break;
                            } else if (selectedOption.equals(speedSettingsActivity.getString(R.string.normal))) {
                                AppConfig.settings.ttsSpeed = 50;
                                Prefs.getInstance().putInt("tts_voice_speed", 50);
                                ((SettingsBinding) speedSettingsActivity.presenter).tvTtsSpeed.setText(speedSettingsActivity.getString(R.string.normal));
                                break;
                            } else if (selectedOption.equals(speedSettingsActivity.getString(R.string.fast))) {
                                AppConfig.settings.ttsSpeed = 70;
                                Prefs.getInstance().putInt("tts_voice_speed", 70);
                                ((SettingsBinding) speedSettingsActivity.presenter).tvTtsSpeed.setText(speedSettingsActivity.getString(R.string.fast));
                                break;
                            }
                            // As in mode 1, a label that matches nothing leaves the TTS speed
                            // unchanged.
                            break;
                        case 3:
                            SettingsActivity languageSettingsActivity = resultCallback.activity;
                            int languageDefault = SettingsActivity.DEFAULT_VALUE;
                            // These checks are separate ifs, not else-ifs, so the label is
                            // compared against every option; only one applies as long as the
                            // option labels differ.
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_english))) {
                                Locale locale = Locale.ENGLISH;
                                ActivityUtils.applyLanguage(languageSettingsActivity, locale.getLanguage(), locale.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_chinese_simplified))) {
                                // Only the two Chinese choices pass a country code. The other
                                // Locale constants used here have an empty country, the same as
                                // locales built from a bare language tag.
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_chinese_traditional))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_french))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.FRENCH.getLanguage(), Locale.FRENCH.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_german))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.GERMAN.getLanguage(), Locale.GERMAN.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_russian))) {
                                // Languages without a Locale constant are built with
                                // forLanguageTag from a two-letter tag, which gives that language
                                // code and no country.
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("ru").getLanguage(), Locale.forLanguageTag("ru").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_vietnamese))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("vi").getLanguage(), Locale.forLanguageTag("vi").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_japanese))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.JAPANESE.getLanguage(), Locale.JAPANESE.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_italian))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.ITALIAN.getLanguage(), Locale.ITALIAN.getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_spanish))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("es").getLanguage(), Locale.forLanguageTag("es").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_ukrainian))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("uk").getLanguage(), Locale.forLanguageTag("uk").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_thai))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("th").getLanguage(), Locale.forLanguageTag("th").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_korean))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("ko").getLanguage(), Locale.forLanguageTag("ko").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_indonesian))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("id").getLanguage(), Locale.forLanguageTag("id").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_czech))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("cs").getLanguage(), Locale.forLanguageTag("cs").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_arabic))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("ar").getLanguage(), Locale.forLanguageTag("ar").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.language_select_polish))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, Locale.forLanguageTag("pl").getLanguage(), Locale.forLanguageTag("pl").getCountry());
                            }
                            if (selectedOption.equals(languageSettingsActivity.getString(R.string.follow_system))) {
                                ActivityUtils.applyLanguage(languageSettingsActivity, "", "");
                            }
                            // Every activity in the shared list is then recreated so it reloads
                            // resources under the chosen locale. This happens even when no label
                            // matched and applyLanguage was never called.
                            List<Activity> activities = (List<Activity>) TtsConstants.worker.activities;
                            for (int index = 0; index < activities.size(); index++) {
                                activities.get(index).recreate();
                            }
                            break;
                        default:
                            SettingsActivity serverSettingsActivity = resultCallback.activity;
                            int serverDefault = SettingsActivity.DEFAULT_VALUE;
                            // Server type: auto stores 0, while the China and other labels store
                            // their DeviceType constants and update the label. A label that
                            // matches none keeps the previous type.
                            if (!selectedOption.equals(serverSettingsActivity.getString(R.string.ai_auto))) {
                                if (!selectedOption.equals(serverSettingsActivity.getString(R.string.server_type_china))) {
                                    if (selectedOption.equals(serverSettingsActivity.getString(R.string.server_type_other))) {
                                        ((SettingsBinding) serverSettingsActivity.presenter).tvServerType.setText(R.string.server_type_other);
                                        AppConfig.settings.setServerType(DeviceType.otherServer);
                                    }
                                } else {
                                    ((SettingsBinding) serverSettingsActivity.presenter).tvServerType.setText(R.string.server_type_china);
                                    AppConfig.settings.setServerType(DeviceType.chinaServer);
                                }
                            } else {
                                ((SettingsBinding) serverSettingsActivity.presenter).tvServerType.setText(R.string.ai_auto);
                                int autoServer = DeviceType.autoServer;
                                AppConfig.settings.setServerType(0);
                            }
                            // A SettingsRunnable with mode 1 is started on a new thread after
                            // every server pick, whether or not a label matched.
                            new Thread(new SettingsRunnable(serverSettingsActivity, 1)).start();
                            break;
                    }
                }

                break;
            case 15:
                // Case 15, device song row: hands the clicked MP3 item straight to the activity's
                // playSong.
                DeviceActivity deviceActivity = (DeviceActivity) p;
                Mp3SongListItem mp3SongListItem = (Mp3SongListItem) p2;
                int defaultPosition = DeviceActivity.DEFAULT_MODE;
                deviceActivity.playSong(mp3SongListItem);
                break;
            case 16: {
                // Case 16, song selection toggle: flips the clicked song, rebuilds the whole list
                // with copies, updates the shared device song list, and sends one play-list edit
                // request to the device.
                MultiTypeAdapter2 songAdapter = (MultiTypeAdapter2) p;
                SongSelectInfo songSelectInfo = (SongSelectInfo) p2;
                SongListView songListView = (SongListView) songAdapter.listener;
                if (songListView != null) {
                    SongListManager songListManager = songListView.viewModel.songListManager;
                    // The new state is the opposite of the state on the clicked arg object, not of
                    // the matching entry in the manager's list.
                    boolean select = !songSelectInfo.isSelected();
                    ArrayList updatedList = new ArrayList();
                    for (SongSelectInfo entry : (ArrayList<SongSelectInfo>) songListManager.songList) {
                        boolean isSelected = entry.isSelected();
                        // Entries match by audio id, so every entry with that id takes the new
                        // state and all others keep theirs. For example, tapping an unselected
                        // song with id 12 sets select to true for id 12 only.
                        if (entry.getSongItem().getAudioId() == songSelectInfo.getSongItem().getAudioId()) {
                            isSelected = select;
                        }
                        // Each entry is rebuilt with a new SongSelectInfo and a new SongItem, so
                        // the pushed list shares none of these objects with the old one.
                        updatedList.add(new SongSelectInfo(new SongItem(entry.getSongItem()), isSelected));
                    }

                    // The manager's list is replaced before pushToView, so the manager and the
                    // view end up with the same rebuilt list.
                    songListManager.songList = updatedList;
                    songListManager.pushToView(updatedList);
                    // Selecting appends the song to the shared device list, and deselecting
                    // removes the entries SongIdMatcher accepts. Both refresh the song map so it
                    // follows the list.
                    if (select) {
                        DeviceManager2 deviceManager = DeviceManager.instance;
                        SongItem songItem = songSelectInfo.getSongItem();
                        if (songItem != null) {
                            deviceManager.songList.add(songItem);
                            deviceManager.updateSongMap();
                        }
                    } else {
                        DeviceManager2 deviceManager = DeviceManager.instance;
                        SongItem songItem = songSelectInfo.getSongItem();
                        if (songItem != null) {
                            deviceManager.songList.removeIf(new SongIdMatcher(songItem));
                            deviceManager.updateSongMap();
                        }
                    }
                    // ByteUtil packs the audio id into the two-byte form the edit request carries.
                    byte[] audioIdBytes = ByteUtil.intToTwoBytes(songSelectInfo.getSongItem().getAudioId());
                    // 0 adds the song to the device play list, 1 removes it
                    PlayListEditRequest request = new PlayListEditRequest((byte) (!select ? 1 : 0), audioIdBytes);
                    // The request goes through the song-list manager's own device manager, after
                    // the local lists have already been changed.
                    songListManager.deviceManager.sendRequest(request);
                }

                break;
            }
            case 17:
                // Case 17 only logs the adapter's data field and ignores the clicked item.
                LogUtil2.log(((MultiTypeAdapter) p).data);
                break;
            case 18:
                // Case 18, product category row: opens the product list with the category id and
                // name, or does nothing when the adapter has no observer.
                DeviceCategoryAdapter deviceCategoryAdapter = (DeviceCategoryAdapter) p;
                ProductCategory productCategory = (ProductCategory) p2;
                ProductCategoryObserver categoryObserver = (ProductCategoryObserver) deviceCategoryAdapter.selectedDevice;
                if (categoryObserver != null) {
                    int releaseNoValue = NewProductReleaseActivity.NO_VALUE;
                    Context context = categoryObserver.activity;
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("category_id", productCategory.getCateId());
                    intent.putExtra("category_name", productCategory.getName());
                    context.startActivity(intent);
                }

                break;
            case 19:

                // Case 19, device list row: passes the row's MAC to connectDevice on the
                // listener's f field. Nothing happens when no listener is set.
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) p;
                com.selviro.velbevan.data.DeviceListItem deviceListItem = (com.selviro.velbevan.data.DeviceListItem) p2;
                LocationSettingsListener connectDeviceListener = deviceListAdapter.connectionListener;
                if (connectDeviceListener != null) {
                    String mac = deviceListItem.getMac();
                    Object lock = DeviceListFragment.lock;
                    connectDeviceListener.f.connectDevice(mac);
                }

                break;
            case 20:
                // Case 20, scan result row: shows the loading dialog, then starts connecting to
                // the row's MAC with a callback bound to the scan activity.
                MultiTypeAdapter2 scanAdapter = (MultiTypeAdapter2) p;
                com.selviro.velbevan.data.DeviceListItem scannedDevice = (com.selviro.velbevan.data.DeviceListItem) p2;
                DeviceScanObserver deviceScanObserver = (DeviceScanObserver) scanAdapter.listener;
                if (deviceScanObserver != null) {
                    DeviceScanActivity deviceScanActivity = deviceScanObserver.activity;
                    LoadingDialogFragment loadingDialogFragment = deviceScanActivity.scanStore;
                    // isAdded stops the same DialogFragment from being shown twice on repeated
                    // taps; showing it while it is already added throws IllegalStateException.
                    if (!loadingDialogFragment.isAdded()) {
                        loadingDialogFragment.show(deviceScanActivity.getSupportFragmentManager(), deviceScanActivity.tag);
                    }
                    String mac = scannedDevice.getMac();
                    scannedDevice.getDeviceName();
                    deviceScanActivity.viewModel.connectDevice(mac, new DeviceScanConnectCallback(deviceScanActivity));
                }

                break;
            case 21:
                // Case 21, EQ preset row: checks the preset's three lists, needs a connected
                // device, parses five bands, and passes them to the activity's helper call. Its
                // boolean result decides whether anything is stored or shown.
                EqSoundAdapter eqSoundAdapter = (EqSoundAdapter) p;
                SoundListItem soundListItem = (SoundListItem) p2;
                UiCallbackDispatcher uiCallbackDispatcher = eqSoundAdapter.listener;
                if (uiCallbackDispatcher != null) {
                    EqGameActivity eqGameActivity = (EqGameActivity) uiCallbackDispatcher.target;
                    int eqNoValue = EqGameActivity.DEFAULT_STATE;
                    // A null item, or any of the three lists being null, skips everything and
                    // falls through to the format error dialog at the end of the case.
                    if (soundListItem != null) {
                        if (soundListItem.getSound() != null && soundListItem.getFreq() != null && soundListItem.getQ() != null) {

                            // five bands: gain, frequency and Q each
                            if (soundListItem.getSound().size() >= 5 && soundListItem.getFreq().size() >= 5 && soundListItem.getQ().size() >= 5) {
                                // The connection check comes after the list checks, so a null or
                                // short list reports a format error even when no device is
                                // connected.
                                if (!eqGameActivity.ensureDeviceConnected()) {
                                    // permissionInFlight hides the no-device message, but the
                                    // click still returns without applying.
                                    if (!eqGameActivity.permissionInFlight) {
                                        eqGameActivity.showErrorDialog(false, eqGameActivity.getString(R.string.zln_usb_no_matched_device), null);
                                    }
                                    return;
                                }
                                // Only the first five entries of each list are read and any extra
                                // entries are ignored. For example, gains "3","-2","0","1","4"
                                // become 3.0, -2.0, 0.0, 1.0 and 4.0.
                                float[] gains = new float[5];
                                int[] freqs = new int[5];
                                float[] qs = new float[5];
                                int index = 0;
                                while (index < 5) {
                                    // Any failure stops the loop, shows the format error and
                                    // applies no band. This covers an unparsable string, a null
                                    // entry, or a non-String element failing the cast. For
                                    // example, a frequency of "1000.5" fails parseInt.
                                    try {
                                        gains[index] = Float.parseFloat((String) soundListItem.getSound().get(index));
                                        freqs[index] = Integer.parseInt((String) soundListItem.getFreq().get(index));
                                        qs[index] = Float.parseFloat((String) soundListItem.getQ().get(index));
                                        index++;
                                    } catch (Exception e) {
                                        eqGameActivity.showErrorDialog(false, "EQ数据格式错误", null);
                                        return;
                                    }
                                }

                                // The activity's filter type is passed with the three arrays. A
                                // true result is the only path that updates the adapter, the saved
                                // profile or the mode.
                                boolean applied = eqGameActivity.usbHelper.s(eqGameActivity.filterType, gains, freqs, qs);
                                if (applied) {
                                    // timestamp is stamped only after a successful apply.
                                    eqGameActivity.timestamp = SystemClock.elapsedRealtime();
                                    EqSoundAdapter soundAdapter = eqGameActivity.adapter;
                                    // The adapter gets the same arrays that went to the helper,
                                    // not copies, and then redraws every row.
                                    soundAdapter.soundValues = gains;
                                    soundAdapter.freqValues = freqs;
                                    soundAdapter.qValues = qs;
                                    int mode = 1;
                                    soundAdapter.notifyDataSetChanged();
                                    BatteryDisplayHelper eqHelper = BatteryDisplayHelper.INSTANCE;
                                    // mode stays 1 only when the shared eqMode is already 7, and
                                    // becomes 0 otherwise. Mode 0 saves preset key "3" and sets
                                    // eqMode to 6; mode 1 saves key "4" and sets eqMode to 7.
                                    if (eqHelper.eqMode != 7) {
                                        mode = 0;
                                    }
                                    BatteryDisplayHelper.saveCustomProfile(eqGameActivity, mode, gains, freqs, qs);
                                    if (mode == 0) {
                                        BatteryDisplayHelper.savePresetName(eqGameActivity, "3", soundListItem.getName());
                                        eqHelper.eqMode = 6;
                                    } else {
                                        BatteryDisplayHelper.savePresetName(eqGameActivity, "4", soundListItem.getName());
                                        eqHelper.eqMode = 7;
                                    }
                                    // After a successful apply the eqSettings dialog is shown
                                    // once, and skipped if it is already added.
                                    LoadingDialogFragment loadingDialog = eqGameActivity.eqSettings;
                                    if (loadingDialog.isAdded()) {
                                        return;
                                    }
                                    loadingDialog.show(eqGameActivity.getSupportFragmentManager(), "EqGameActivity");
                                    return;
                                }
                                // A false result from usbHelper.s leaves the adapter, stored EQ and
                                // mode untouched.
                                eqGameActivity.showErrorDialog(false, "EQ应用失败", null);
                                return;
                            }
                            // Reached when all three lists exist but at least one has fewer than
                            // five entries.
                            eqGameActivity.showErrorDialog(false, "EQ数据格式错误", null);
                            return;
                        }
                    }
                    // Reached when the item or one of its three lists is null.
                    eqGameActivity.showErrorDialog(false, "EQ数据格式错误", null);
                }
                break;
            case 22:
                // Case 22, feedback row: opens the detail screen with the item's id, content and
                // answer as extras, starting it from the feedback record activity.
                adapter.MultiTypeAdapter feedbackAdapter = (adapter.MultiTypeAdapter) p;
                FeedbackItem feedbackItem = (FeedbackItem) p2;
                UiCallbackDispatcher feedbackDispatcher = (UiCallbackDispatcher) feedbackAdapter.payload;
                if (feedbackDispatcher != null) {
                    FeedbackRecordActivity feedbackRecordActivity = (FeedbackRecordActivity) feedbackDispatcher.target;
                    int feedbackNoValue = FeedbackRecordActivity.DEFAULT_CODE;
                    Intent intent = new Intent(feedbackRecordActivity, FeedbackDetailActivity.class);
                    // The id is sent under "feedback_item", not "id", so the detail screen has to
                    // read that key.
                    intent.putExtra("feedback_item", feedbackItem.getId());
                    intent.putExtra("content", feedbackItem.getContent());
                    intent.putExtra("answer", feedbackItem.getAnswer());
                    feedbackRecordActivity.startActivity(intent);
                }

                break;
            case 23:
                // Case 23, play-list remove: sends a remove request (1) first, then drops the song
                // from the shared device list, from the cache, and from the live data the
                // play-list view observes.
                adapter.MultiTypeAdapter playListAdapter = (adapter.MultiTypeAdapter) p;
                SongItem removedSong = (SongItem) p2;
                SelectedItemHolder selectedItemHolder = (SelectedItemHolder) playListAdapter.payload;
                if (selectedItemHolder != null) {
                    PlaySongListManager playSongListManager = selectedItemHolder.viewModel.songListManager;
                    byte[] audioIdBytes = ByteUtil.intToTwoBytes(removedSong.getAudioId());
                    PlayListEditRequest request = new PlayListEditRequest((byte) 1, audioIdBytes);
                    playSongListManager.deviceManager.sendRequest(request);
                    DeviceManager2 deviceManager = DeviceManager.instance;
                    deviceManager.songList.removeIf(new SongIdMatcher(removedSong));
                    deviceManager.updateSongMap();
                    // The id is boxed, so it is removed as a key or element and never taken as a
                    // list index.
                    playSongListManager.cachedByIndex.remove(Integer.valueOf(removedSong.getAudioId()));
                    // A snapshot copy of the device list is posted, so observers get their own
                    // list rather than the manager's live one.
                    ArrayList<SongItem> remaining = new ArrayList<>(deviceManager.songList);
                    SelectedItemHolder view2 = playSongListManager.view;
                    if (view2 != null) {
                        // postValue hands the list to observers on the main thread later instead
                        // of at once; nothing is posted when no view is attached.
                        view2.viewModel.playListLiveData.postValue(remaining);
                    }
                }

                break;
            case 24:
                // Case 24, white-noise row: dismisses the dialog, then asks the play screen's view
                // model to select the clicked music by id when a selection callback is set.
                MultiTypeAdapter musicAdapter = (MultiTypeAdapter) p;
                MusicData musicData = (MusicData) p2;
                UiCallbackDispatcher musicDispatcher = (UiCallbackDispatcher) musicAdapter.data;
                if (musicDispatcher != null) {
                    WhiteNoiseDialog whiteNoiseDialog = (WhiteNoiseDialog) musicDispatcher.target;
                    int whiteNoiseNoOption = WhiteNoiseDialog.NO_OPTION;
                    whiteNoiseDialog.dismiss();
                    WhiteNoisePlayObserver selectionCallback = whiteNoiseDialog.selectionCallback;
                    if (selectionCallback != null) {
                        selectionCallback.activity.viewModel.selectMusic(musicData.getId());
                    }
                }
                break;
            case 25:

                // Case 25, text dialog confirm: dismisses first and then hands the EditText
                // content to the callback if one is set. Unlike case 13, no canceled flag is set.
                EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) p;
                n_2 editBinding = (n_2) p2;
                int editDefaultFlag = EditTextDialogFragment.DEFAULT_FLAG;
                editTextDialogFragment.dismiss();
                EditDialogCallback editDialogCallback = editTextDialogFragment.callback;
                if (editDialogCallback != null) {
                    String text = ((EditText) editBinding.e).getText().toString();
                    editDialogCallback.onTextEntered(text);
                }

                break;
            case 26:
                // Case 26, option picker confirm: dismisses the dialog and reports both the
                // wheel's current position and its item, cast to String, to the listener.
                OptionPickerDialogFragment optionPickerDialogFragment = (OptionPickerDialogFragment) p;
                EqItemBinding eqItemBinding = (EqItemBinding) p2;
                int defaultCode = OptionPickerDialogFragment.DEFAULT_CODE;
                optionPickerDialogFragment.dismiss();
                OptionSelectListener optionSelectListener = optionPickerDialogFragment.listener;
                if (optionSelectListener != null) {
                    optionSelectListener.onSelected(((OptionWheelLayout) eqItemBinding.optionWheel).getWheelView().getCurrentPosition(), (String) ((OptionWheelLayout) eqItemBinding.optionWheel).getWheelView().getCurrentItem());
                    break;
                }
                break;
            default:
                // Any id not listed above lands here as the timer picker. The dialog is always
                // dismissed, but a stop is only scheduled when a picker host is set.
                TimePickerDialog timePickerDialog = (TimePickerDialog) p;
                v_2 timeViews = (v_2) p2;
                int noOption = TimePickerDialog.NO_OPTION;
                timePickerDialog.dismiss();
                CallbackHandler callbackHandler = timePickerDialog.pickerHost;
                if (callbackHandler != null) {
                    int selectedHour = ((TimeWheelLayout) timeViews.c).getSelectedHour();
                    int selectedMinute = ((TimeWheelLayout) timeViews.c).getSelectedMinute();
                    ((TimeWheelLayout) timeViews.c).getSelectedSecond();
                    WhiteNoisePlayActivity whiteNoisePlayActivity = (WhiteNoisePlayActivity) callbackHandler.target;
                    WhiteNoiseViewModel viewModel = whiteNoisePlayActivity.viewModel;
                    // The delay counts hours and minutes only; the selected seconds are read but
                    // not counted. For example, 1 h 30 min gives 3600 + 1800 = 5400 s, and 0 h 0
                    // min gives a zero delay.
                    long delaySeconds = (selectedHour * 60 * 60) + (selectedMinute * 60);
                    // schedule the worker that stops playback once the chosen time has passed
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WhiteNoisePlayViewModel$StopMusicWorker.class);
                    // setInitialDelay holds the stop worker back by that many seconds from the
                    // moment it is enqueued.
                    builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS);
                    OneTimeWorkRequest workRequest = builder.build();
                    // The request is enqueued with the application context, so the scheduled stop
                    // does not depend on this dialog or activity staying alive.
                    WorkManagerImpl.getInstance(ContextUtil.getAppContext()).enqueue(Collections.singletonList(workRequest));
                    if (viewModel != null) {
                        // The current epoch second and the delay are saved after enqueueing. A
                        // null view model skips only this save; the worker is still scheduled.
                        viewModel.saveStopTimer(System.currentTimeMillis() / 1000, delaySeconds);
                    }
                    break;
                }
                break;
        }
    }
}
