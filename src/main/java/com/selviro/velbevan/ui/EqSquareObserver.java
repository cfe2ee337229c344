/*
 * Routes UI updates and EQ application for the EQ square screen through one class whose int mode
 * picks the behaviour. As an Observer, onChanged uses the mode to read the posted value as the
 * preset list, the current reference EQ, an empty-state flag or an error message, and updates the
 * activity's adapter and views to match. applyEq turns a list item's JSON strings into band
 * arrays. In custom mode it sends five bands over USB and records them on the activity, the helper
 * and the adapter; otherwise it saves ten band progress values and notifies the command source.
 * Both paths then request the item's detail from the API when it has an id.
 */
package com.selviro.velbevan.ui;

import android.os.SystemClock;

import adapter.EqSquareAdapter;
import androidx.lifecycle.Observer;
import api.ApiClient;
import databinding.ActivityEqSquareBinding;
import app.devicedialog.LoadingDialogFragment;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.CommonEqInfo;
import com.selviro.velbevan.data.response.EqListItem;
import com.velbevan.audio.R;
import app.eq.EqConstants;
import battery.BatteryDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public final class EqSquareObserver implements Observer<Object> {
    /**
     * Selects which branch onChanged runs: 0 is the list, 1 the reference EQ, 2 the empty-state
     * flag, and any other value an error message; applyEq does not read it.
     */
    public final int mode;
    public final EqSquareActivity activity;

    public EqSquareObserver(EqSquareActivity eqSquareActivity, int i) {
        this.mode = i;
        this.activity = eqSquareActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int currentMode  = mode;
        EqSquareActivity eqSquareActivity = activity;
        switch (currentMode) {
            case 0:
                // A null list is replaced by an empty one and a non-null list is copied, so the
                // adapter gets a new list object on every update, even when the same list is
                // posted again; the list then scrolls back to the first row.
                List<EqListItem> list = (List) obj;
                if (list != null) {
                    eqSquareActivity.adapter.submitList(new ArrayList<>(list));
                } else {
                    eqSquareActivity.adapter.submitList(new ArrayList<>());
                }
                ((ActivityEqSquareBinding) eqSquareActivity.binding).rvEqList.smoothScrollToPosition(0);
                return;
            case 1:
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                // Every path clears the three ref arrays; baseSound keeps the posted gain only
                // when the info's index is 6 or 7, and is null for any other index or a null
                // value.
                if (commonEqInfo == null) {
                    eqSquareActivity.adapter.baseSound = null;
                    eqSquareActivity.adapter.refSound = null;
                    eqSquareActivity.adapter.refFreq = null;
                    eqSquareActivity.adapter.refQ = null;
                } else {
                    eqSquareActivity.getClass();
                    if (commonEqInfo.getIndex() == 6 || commonEqInfo.getIndex() == 7) {
                        eqSquareActivity.adapter.baseSound = commonEqInfo.getGain();
                        eqSquareActivity.adapter.refSound = null;
                        eqSquareActivity.adapter.refFreq = null;
                        eqSquareActivity.adapter.refQ = null;
                    } else {
                        eqSquareActivity.adapter.baseSound = null;
                        eqSquareActivity.adapter.refSound = null;
                        eqSquareActivity.adapter.refFreq = null;
                        eqSquareActivity.adapter.refQ = null;
                    }
                }
                // Rebinds every row so each one reflects the new reference values; with no items
                // the notify call is skipped.
                int itemCount = eqSquareActivity.adapter.getItemCount();
                if (itemCount > 0) {
                    eqSquareActivity.adapter.notifyItemRangeChanged(0, itemCount);
                    return;
                }
                return;
            case 2:
                // The value is unboxed directly, so a null value would throw a
                // NullPointerException. true shows the empty text (VISIBLE is 0) and hides the
                // list (GONE is 8); false does the reverse.
                boolean showEmpty = ((Boolean) obj).booleanValue();
                eqSquareActivity.getClass();
                if (showEmpty) {
                    ((ActivityEqSquareBinding) eqSquareActivity.binding).tvEmptyData.setVisibility(0);
                    ((ActivityEqSquareBinding) eqSquareActivity.binding).rvEqList.setVisibility(8);
                    return;
                } else {
                    ((ActivityEqSquareBinding) eqSquareActivity.binding).tvEmptyData.setVisibility(8);
                    ((ActivityEqSquareBinding) eqSquareActivity.binding).rvEqList.setVisibility(0);
                    return;
                }
            default:
                String message = (String) obj;
                eqSquareActivity.getClass();
                // Null or empty messages are ignored, so no blank failure dialog appears.
                if (message != null && !message.isEmpty()) {
                    eqSquareActivity.showResultDialog(false, message, null);
                    return;
                }
                return;
        }
    }

    /**
     * Chooses the path by activity.isCustomType; i starts at 1 and later picks which of two custom
     * profile slots is written.
     */
    public final void applyEq(EqListItem item) {
        EqSquareActivity activity2 = activity;
        boolean isCustom = activity2.isCustomType;
        int i = 1;
        if (isCustom) {
            try {
                List<String> freqList = GsonUtil.fromJson(item.getFreq(), new StringListTypeToken().getType());
                List<String> soundList = GsonUtil.fromJson(item.getSound(), new StringListTypeToken().getType());
                List<String> qList = GsonUtil.fromJson(item.getQ(), new StringListTypeToken().getType());
                // Each of the three lists needs at least five entries; only the first five are
                // used, so a list of seven drops its last two.
                if (freqList == null || soundList == null || qList == null || freqList.size() < 5 || soundList.size() < 5 || qList.size() < 5) {
                    activity2.showResultDialog(false, "EQ数据格式错误", null);
                } else {
                    float[] gains = new float[5];
                    int[] freqs = new int[5];
                    float[] qs = new float[5];
                    // A non-numeric entry throws a NumberFormatException here, which the outer
                    // catch turns into a failure dialog carrying the exception message.
                    for (int index = 0; index < 5; index++) {
                        gains[index] = Float.parseFloat(soundList.get(index));
                        freqs[index] = Integer.parseInt(freqList.get(index));
                        qs[index] = Float.parseFloat(qList.get(index));
                    }
                    // Without a USB connection, the failure dialog is held back while a permission
                    // request is active, so no error is shown during the request.
                    if (activity2.ensureUsbConnection()) {
                        // Uses the EQ index passed in the intent, or 1 when the extra is absent.
                        int eqIndex = activity2.getIntent().getIntExtra("extra_usb_eq_index", 1);
                        // Only a true result from usbTransport records the bands; false shows the
                        // apply failure dialog.
                        if (activity2.usbTransport.s(eqIndex, gains, freqs, qs)) {
                            activity2.updatedAt = SystemClock.elapsedRealtime();
                            activity2.isCurrentEqCustom = true;
                            activity2.currentGains = gains;
                            activity2.currentFreqs = freqs;
                            activity2.currentQs = qs;
                            // Writes into the slot that is already active: if eqMode is 7 the
                            // profile goes to slot 1 with name key 4 and eqMode stays 7; for any
                            // other mode, for example 6 or 0, it goes to slot 0 with name key 3
                            // and eqMode becomes 6.
                            if (BatteryDisplayHelper.INSTANCE.eqMode != 7) {
                                i = 0;
                            }
                            BatteryDisplayHelper.saveCustomProfile(activity2, i, gains, freqs, qs);
                            if (i == 0) {
                                BatteryDisplayHelper.savePresetName(activity2, "3", item.getName());
                                BatteryDisplayHelper.INSTANCE.eqMode = 6;
                            } else {
                                BatteryDisplayHelper.savePresetName(activity2, "4", item.getName());
                                BatteryDisplayHelper.INSTANCE.eqMode = 7;
                            }
                            EqSquareAdapter eqSquareAdapter = activity2.adapter;
                            float[] currentGains = activity2.currentGains;
                            int[] currentFreqs = activity2.currentFreqs;
                            float[] currentQs = activity2.currentQs;
                            // The adapter's ref arrays point at the same arrays just stored on the
                            // activity, and baseSound is cleared so only the applied curve is set.
                            eqSquareAdapter.refSound = currentGains;
                            eqSquareAdapter.refFreq = currentFreqs;
                            eqSquareAdapter.refQ = currentQs;
                            eqSquareAdapter.baseSound = null;
                            int itemCount = eqSquareAdapter.getItemCount();
                            if (itemCount > 0) {
                                activity2.adapter.notifyItemRangeChanged(0, itemCount);
                            }
                            LoadingDialogFragment loadingDialogFragment = activity2.eqStore;
                            // Showing a DialogFragment that is already added would throw, so the
                            // dialog is shown only when it is not yet attached.
                            if (!loadingDialogFragment.isAdded()) {
                                loadingDialogFragment.show(activity2.getSupportFragmentManager(), "EqSquareActivity");
                            }
                        } else {
                            activity2.showResultDialog(false, "应用EQ失败", null);
                        }
                    } else if (!activity2.isPermissionRequestActive) {
                        activity2.showResultDialog(false, activity2.getString(R.string.zln_usb_no_matched_device), null);
                    }
                }
            } catch (Exception e) {
                LogUtil.error("EqSquareActivity", "applyEqTypeC error: " + e.getMessage());
                activity2.showResultDialog(false, "应用EQ失败: " + e.getMessage(), null);
            }
        } else {
            try {
                List<String> freqList2 = GsonUtil.fromJson(item.getFreq(), new StringListTypeToken().getType());
                List<String> soundList2 = GsonUtil.fromJson(item.getSound(), new StringListTypeToken().getType());
                // The two lists must be equal in length but may be any length; all ten bands are
                // always filled, and entries past the tenth are ignored.
                if (freqList2 == null || soundList2 == null || freqList2.size() != soundList2.size()) {
                    activity2.showResultDialog(false, "EQ数据格式错误", null);
                } else {
                    int[] bandFreqs = new int[10];
                    float[] bandGains = new float[10];
                    // Missing, empty or unparseable entries fall back to that band's default; with
                    // eight entries, bands 8 and 9 take DEFAULT_FREQS and DEFAULT_GAINS at those
                    // indexes.
                    for (int band = 0; band < 10; band++) {
                        if (band < freqList2.size() && !freqList2.get(band).isEmpty()) {
                            try {
                                bandFreqs[band] = Integer.parseInt(freqList2.get(band));
                            } catch (NumberFormatException e) {
                                bandFreqs[band] = EqConstants.DEFAULT_FREQS[band];
                            }
                        } else {
                            bandFreqs[band] = EqConstants.DEFAULT_FREQS[band];
                        }
                        if (band < soundList2.size() && !soundList2.get(band).isEmpty()) {
                            try {
                                bandGains[band] = Float.parseFloat(soundList2.get(band));
                            } catch (NumberFormatException e) {
                                bandGains[band] = EqConstants.DEFAULT_GAINS[band];
                            }
                        } else {
                            bandGains[band] = EqConstants.DEFAULT_GAINS[band];
                        }
                    }
                    BatteryDisplayHelper helper = BatteryDisplayHelper.INSTANCE;
                    String name = item.getName();
                    helper.getClass();
                    // The preset name is saved under key 1 before any band values are written.
                    BatteryDisplayHelper.savePresetName(activity2, "1", name);
                    for (int band = 0; band < 10; band++) {
                        // Gains are clamped to the range -12 to 12 dB before conversion, so 15
                        // becomes 12 and maps to 100.
                        if (bandGains[band] > 12.0f) {
                            bandGains[band] = 12.0f;
                        } else if (bandGains[band] < -12.0f) {
                            bandGains[band] = -12.0f;
                        }
                        // map the -12..12 dB gain to a 0..100 progress value
                        int progress = (int) Math.max(0.0f, Math.min(100.0f, (bandGains[band] + 12.0f) / 24.0f * 100.0f));
                        // In the conversion on the line above, a gain of 6 gives (6 + 12) / 24 *
                        // 100 = 75, 0 gives 50 and -12 gives 0; the cast truncates, so 1 gives 54.
                        // Each band is saved under eq type 6.
                        BatteryDisplayHelper bandHelper = BatteryDisplayHelper.INSTANCE;
                        String eqType = String.valueOf(6);
                        bandHelper.getClass();
                        BatteryDisplayHelper.saveBandProgress(band, progress, activity2, eqType);
                    }
                    // the default band frequencies are saved together with the parsed gains
                    activity2.accountViewModel.commandSource.onEqChanged(EqConstants.DEFAULT_FREQS, bandGains, 6);
                    // Success is reported only after the command source has been notified with
                    // mode 6.
                    activity2.showResultDialog(true, "EQ应用成功", null);
                }
            } catch (Exception e) {
                // Any exception, including one from JSON parsing, is logged and shown in the
                // failure dialog.
                LogUtil.error("EqSquareActivity", "applyEq error: " + e.getMessage());
                activity2.showResultDialog(false, "应用EQ失败: " + e.getMessage(), null);
            }
        }
        // Runs after either branch, whatever its outcome; the detail is requested only for a
        // non-empty id, and its response goes to EqSquareCallback in mode 0.
        if (item == null || item.getId() == null || item.getId().isEmpty()) {
            return;
        }
        ApiClient.getInstance().fetchEqDetail(item.getId()).enqueue(new EqSquareCallback(activity2, 0));
    }
}
