/*
 * Builds the device detail screen for the connected headset and keeps it in step with the device.
 * initViews reads the current DeviceInfo and hides rows the DeviceModel does not support. initData
 * then creates each LiveData in DeviceInfoViewModel on first use, registers the matching device
 * callback and observes it. Product 61445 gets MP3 playback controls: song lists, play mode and
 * highlighting of the playing song. Other products only request a settings and status sync. A
 * shared main-thread Handler schedules the AutoHideTask runnables. One CommonDialogFragment
 * instance serves the reset, reset-result and generic result dialogs, so each show path rewrites
 * only some of its fields.
 */
package com.selviro.velbevan.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import battery.BatteryDisplayHelper;
import app.bluetooth.DeviceManager;
import app.viewmodel.LiveDataCallback;
import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.ActivityDeviceBinding;
import model.DefaultDeviceModel;
import model.DeviceModel;
import model.ExtendedDeviceModel;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditTextDialogFragment;
import app.devicedialog.LoadingDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import app.user.viewmodel.DeviceInfoViewModel;
import app.user.viewmodel.DeviceViewModel;
import app.user.viewmodel.DeviceValueDispatcher;

import java.util.ArrayList;

/**
 * The binding, tag and lifecycle hooks come from BaseActivity. Fields are public so the listener
 * and observer classes built with this activity can read and change them.
 */
public class DeviceActivity extends BaseActivity<ActivityDeviceBinding> {

    public static final int DEFAULT_MODE = 0;

    public DeviceInfoViewModel viewModel;

    public DeviceInfo deviceInfo;

    public DeviceModel deviceModel;


    /**
     * Shared by showResetConfirm, showResetResult and showResultDialog. Any field one path does
     * not set keeps the value from the last use, such as the callback, icon or title.
     */
    public final CommonDialogFragment resetDialog = new CommonDialogFragment();


    public String deviceName;
    public Boolean connected = true;

    public boolean ready = false;
    public boolean updating = false;
    public boolean playListMode = false;

    /**
     * Bound to the main looper, so the posted AutoHideTask runnables run on the UI thread and may
     * touch views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean controlsEnabled = true;

    public final AutoHideTask ancHideTask = new AutoHideTask(this, 0);
    public final AutoHideTask modeHideTask = new AutoHideTask(this, 1);

    /**
     * Last known battery levels, starting at 0. openBatteryInfo copies them, so it shows zeros
     * until something writes them.
     */
    public int leftBattery = 0;
    public int rightBattery = 0;
    public int caseBattery = 0;

    public DeviceViewModel mp3ViewModel;

    public final EditTextDialogFragment renameDialog = new EditTextDialogFragment();

    public final AutoHideTask eqHideTask = new AutoHideTask(this, 2);
    public final AutoHideTask controlsRunnable = new AutoHideTask(this, 3);


    public DeviceActivity() {
        new LoadingDialogFragment();
    }


    /**
     * Static so callback objects holding the activity can call it. Exactly one of the three level
     * tabs is selected for values 1, 2 and 3. Any other value leaves the current selection
     * unchanged. A null Integer throws when the switch unboxes it.
     */
    public static void updateAncUi(DeviceActivity activity, Integer integer) {
        Log.d(activity.tag, "updateAncUI:integer +" + integer);
        switch (integer) {
            case 1: {
                activity.binding.tvAncMild.setSelected(true);
                activity.binding.tvAncModerate.setSelected(false);
                activity.binding.tvAncSevere.setSelected(false);
                break;
            }
            case 2: {
                activity.binding.tvAncMild.setSelected(false);
                activity.binding.tvAncModerate.setSelected(true);
                activity.binding.tvAncSevere.setSelected(false);
                break;
            }
            case 3: {
                activity.binding.tvAncMild.setSelected(false);
                activity.binding.tvAncModerate.setSelected(false);
                activity.binding.tvAncSevere.setSelected(true);
                break;
            }
        }


    }


    /**
     * Returns at once if the dialog is already added, because showing an added DialogFragment
     * again throws. It sets no callback, so a confirm listener left by showResetConfirm or
     * showResultDialog stays attached.
     */
    public static void showResetResult(DeviceActivity activity, String message) {
        CommonDialogFragment resetDialog = activity.resetDialog;
        if (resetDialog.isAdded()) return;

        resetDialog.title = activity.getString(R.string.ml_reset_device);
        resetDialog.message = message;
        resetDialog.showCancelButton = false;
        resetDialog.showHeader = true;

        resetDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }


    @Override
    public final ActivityDeviceBinding createBinding() {
        return ActivityDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);


        // With no current device the screen cannot work: it shows a toast and closes. initData and
        // onResume then return early because deviceInfo stays null.
        deviceInfo = DeviceManager.INSTANCE.getCurrentDeviceInfo();
        if (deviceInfo == null) {
            ToastUtil.showToast(DeviceActivity.this, getString(R.string.device_connect_fail));
            finish();
            return;
        }



        // This observer is registered before the deviceModel check, so it stays registered even
        // when an unknown product finishes the activity below.
        viewModel.getDeviceInfo().observe(this, new DeviceObserver(this, 0));

        // An unknown product id gives null and closes the screen. deviceInfo is already set at
        // that point, so initData still runs; its deviceModel null checks keep it on the plain
        // sync branch.
        deviceModel = DeviceModel.fromProductId(deviceInfo.getProductId());
        if (deviceModel == null) {
            finish();
            return;
        }


        if (!deviceModel.hasAudioDecoding()) {
            binding.llAudioDecoding.setVisibility(View.GONE);
        }

        if (deviceModel.hidesGameMode()) {
            binding.llGameMode.setVisibility(View.GONE);
        }

        if (!deviceModel.hasKeySettings()) {
            binding.llKey.setVisibility(View.GONE);
        }

        // DefaultDeviceModel devices keep pattern, MP3 and light control and lose the filter
        // dropdown, the X7 playlist and the AI entry. Every other model gets the reverse for
        // pattern, MP3 and light control.
        if (!(deviceModel instanceof DefaultDeviceModel)) {
            binding.llPattern.setVisibility(View.GONE);
            binding.llMp3Function.setVisibility(View.GONE);
            binding.llLightControl.setVisibility(View.GONE);
        } else {
            binding.llFilterDropdown.setVisibility(View.GONE);
            binding.rvX7Mp3PlayList.setVisibility(View.GONE);

            binding.llLightControl.setVisibility(View.VISIBLE);
            binding.llAi.setVisibility(View.GONE);
        }

        // Touch switch and soundproofing are both shown only for ExtendedDeviceModel.
        if (!(deviceModel instanceof ExtendedDeviceModel)) {
            binding.llTouchSwitch.setVisibility(View.GONE);
        }

        if (!(deviceModel instanceof ExtendedDeviceModel)) {
            binding.llSoundproofing.setVisibility(View.GONE);
        }

    }

    @Override
    public final void initData() {

        // Guards against initViews having finished early before deviceInfo was set, or before the
        // view model was created.
        if (deviceInfo == null || viewModel == null) return;

        mp3ViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);


        viewModel.getBatteryInfo().observe(this, new DeviceObserver(this, 1));


        viewModel.getDeviceInfo().observe(this, new DeviceObserver(this, 7));

        // LiveData 首次使用时创建，并注册设备回调
        if (viewModel.ancMode == null) {
            // The null check makes each LiveData and its device callback exist only once per view
            // model. A recreated activity that gets the same view model back only adds a new
            // observer and does not register the callback again.
            viewModel.ancMode = new MutableLiveData<>();
            viewModel.source.setAmbientModeCallback(new DeviceValueDispatcher(viewModel, 7));
        }
        viewModel.ancMode.observe(this, new DeviceObserver(this, 8));

        if (viewModel.soundMode == null) {
            viewModel.soundMode = new MutableLiveData<>();
            viewModel.source.setSoundModeCallback(new DeviceValueDispatcher(viewModel, 2));
        }
        viewModel.soundMode.observe(this, new DeviceObserver(this, 9));

        if (viewModel.volume == null) {
            viewModel.volume = new MutableLiveData<>();
            viewModel.source.setDeviceStatusCallback(new DeviceValueDispatcher(viewModel, 0));
        }
        viewModel.volume.observe(this, new DeviceActivityListener(this));

        if (viewModel.maxVolume == null) {
            viewModel.maxVolume = new MutableLiveData<>();
            viewModel.source.setDeviceConfigCallback(new DeviceValueDispatcher(viewModel, 1));
        }
        viewModel.maxVolume.observe(this, new DeviceNameEditCallback(this, 0));

        viewModel.getConnected().observe(this, new DeviceObserver(this, 10));


        if (viewModel.micState == null) {
            viewModel.micState = new MutableLiveData<>();
            viewModel.source.setMicStateCallback(new DeviceValueDispatcher(viewModel, 11));
        }
        viewModel.micState.observe(this, new DeviceObserver(this, 11));


        // Extended models register game mode and EQ mode feeds, then query the current values so
        // the switches fill in without waiting for a change on the device.
        if (deviceModel != null && deviceModel instanceof ExtendedDeviceModel) {

            if (viewModel.gameMode == null) {
                viewModel.gameMode = new MutableLiveData<>();
                viewModel.source.setGameModeCallback(new DeviceValueDispatcher(viewModel, 5));
            }
            viewModel.gameMode.observe(this, new DeviceObserver(this, 12));
            viewModel.source.queryGameMode();

        }


        if (deviceModel != null && deviceModel instanceof ExtendedDeviceModel) {

            if (viewModel.eqMode == null) {
                viewModel.eqMode = new MutableLiveData<>();
                viewModel.source.setEqModeCallback(new DeviceValueDispatcher(viewModel, 8));
            }
            viewModel.eqMode.observe(this, new DeviceObserver(this, 13));
            viewModel.source.queryEqMode();
        }


        // Only product 61445 registers the MP3-related feeds. It must match isSupportedProduct,
        // which gates the song list and play mode code on the same id.
        if (deviceInfo.getProductId() == 61445) {
            if (viewModel.ambientLevel == null) {
                viewModel.ambientLevel = new MutableLiveData<>();
                viewModel.source.setAmbientLevelCallback(new DeviceValueDispatcher(viewModel, 13));
            }
            viewModel.ambientLevel.observe(this, new DeviceObserver(this, 14));

            if (viewModel.listeningMode == null) {
                viewModel.listeningMode = new MutableLiveData<>();
                viewModel.source.setListeningModeCallback(new DeviceValueDispatcher(viewModel, 9));
            }
            viewModel.listeningMode.observe(this, new DeviceObserver(this, 15));

            if (viewModel.presetList == null) {
                viewModel.presetList = new MutableLiveData<>();
                viewModel.source.setPresetListCallback(new DeviceValueDispatcher(viewModel, 4));
            }
            viewModel.presetList.observe(this, new DeviceObserver(this, 2));

            viewModel.getAmbientState().observe(this, new DeviceObserver(this, 3));

            if (viewModel.playState == null) {
                viewModel.playState = new MutableLiveData<>();
                // Unlike the other feeds, playState and eqLevel use LiveDataCallback bound
                // straight to the LiveData instead of a DeviceValueDispatcher on the view model.
                viewModel.source.setPlayStateCallback(new LiveDataCallback(viewModel.playState, 11));
            }
            viewModel.playState.observe(this, new DeviceObserver(this, 4));

            viewModel.getFeatureState().observe(this, new DeviceObserver(this, 5));

            if (viewModel.eqLevel == null) {
                viewModel.eqLevel = new MutableLiveData<>();
                viewModel.source.setEqLevelCallback(new LiveDataCallback(viewModel.eqLevel, 10));
            }
            viewModel.eqLevel.observe(this, new DeviceObserver(this, 6));

            // Removes itself on the first onStart, so syncMp3State is requested once per initData
            // call, after the screen has started and the observers above are active.
            getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStart(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    viewModel.source.syncMp3State();
                }
            });


        } else {

            // Devices other than 61445 request a full settings and status sync instead of the MP3
            // state.
            viewModel.source.syncSettings();
            viewModel.source.syncStatus();

        }

    }


    @Override
    public final void initListeners() {


        // Each listener gets the activity and an integer code; one listener class is reused across
        // many views, told apart only by that code.
        binding.ivArrow.setOnClickListener(new DeviceActivityClickListener(this, 0));

        binding.tvBluetooth.setOnClickListener(new DeviceActivityClickListener(this, 11));


        binding.tvMusic.setOnClickListener(new DeviceActivityClickListener(this, 17));


        binding.ivPrevious.setOnClickListener(new DeviceActivityClickListener(this, 24));
        binding.ivPlayPause.setOnClickListener(new DeviceActivityClickListener(this, 25));
        binding.ivNext.setOnClickListener(new DeviceActivityClickListener(this, 26));

        binding.llOrderLeft.setOnClickListener(new DeviceActivityClickListener(this, 27));
        binding.llRandomCenter.setOnClickListener(new DeviceActivityClickListener(this, 28));
        // The single-repeat tab and the playback source row use DeviceClickListener, not
        // DeviceActivityClickListener like the other two order tabs.
        binding.llSingleRight.setOnClickListener(new DeviceClickListener(this, 1));

        binding.llPlaybackSourceSettings.setOnClickListener(new DeviceClickListener(this, 0));



        binding.tvFilterMostDownloads.setOnClickListener(new DeviceActivityClickListener(this, 1));


        binding.tvFilterMostLiked.setOnClickListener(new DeviceActivityClickListener(this, 2));


        binding.tvPlaylistEdit.setOnClickListener(new DeviceActivityClickListener(this, 3));



        binding.llAncLeft.setOnClickListener(new DeviceActivityClickListener(this, 4));


        binding.llAncCenter.setOnClickListener(new DeviceActivityClickListener(this, 5));


        binding.llAncRight.setOnClickListener(new DeviceActivityClickListener(this, 6));



        binding.tvAncMild.setOnClickListener(new DeviceActivityClickListener(this, 7));


        binding.tvAncModerate.setOnClickListener(new DeviceActivityClickListener(this, 8));


        binding.tvAncSevere.setOnClickListener(new DeviceActivityClickListener(this, 9));



        binding.ivDeviceNeme.setOnClickListener(new DeviceActivityClickListener(this, 10));



        binding.llKey.setOnClickListener(new DeviceActivityClickListener(this, 12));


        // The four switches share DeviceCheckedListener, again told apart by an integer code.
        binding.swGameMode.setOnCheckedChangeListener(new DeviceCheckedListener(this, 0));


        binding.swAudioDecoding.setOnCheckedChangeListener(new DeviceCheckedListener(this, 1));


        binding.swTouchSwitch.setOnCheckedChangeListener(new DeviceCheckedListener(this, 2));


        binding.swSoundproofing.setOnCheckedChangeListener(new DeviceCheckedListener(this, 3));



        binding.llLightControl.setOnClickListener(new DeviceActivityClickListener(this, 13));


        binding.llAi.setOnClickListener(new AiHomeClickListener());



        binding.llEqPreinstall.setOnClickListener(new DeviceActivityClickListener(this, 14));

        binding.llEqCustom.setOnClickListener(new DeviceActivityClickListener(this, 15));


        binding.llEqSquare.setOnClickListener(new DeviceActivityClickListener(this, 16));



        binding.llRestoreDevice.setOnClickListener(new DeviceActivityClickListener(this, 18));



        binding.llOta.setOnClickListener(new DeviceActivityClickListener(this, 19));

        binding.llDeviceFind.setOnClickListener(new DeviceActivityClickListener(this, 20));

        binding.llAncLevel.setOnClickListener(new DeviceActivityClickListener(this, 21));

        binding.llTransparentLevel.setOnClickListener(new DeviceActivityClickListener(this, 22));


        binding.llMore.setOnClickListener(new DeviceActivityClickListener(this, 23));

    }


    /**
     * Skips if the dialog is already showing. The entered name goes to a DeviceNameEditCallback
     * built with code 2.
     */
    public final void showRenameDialog() {
        if (renameDialog.isAdded()) return;

        renameDialog.title = getString(R.string.ml_device_name);
        renameDialog.hint = getString(R.string.ml_device_name_amend);
        renameDialog.setCancelable(true);


        renameDialog.callback = new DeviceNameEditCallback(this, 2);

        renameDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Sets the cancel button and a DeviceNameEditCallback with code 1 as the confirm callback.
     * showResetResult later reuses this instance to show the outcome.
     */
    public final void showResetConfirm() {
        if (resetDialog.isAdded()) return;

        resetDialog.title = getString(R.string.ml_reset_device);
        resetDialog.message = getString(R.string.ml_reset_device_sure);
        resetDialog.showCancelButton = true;
        resetDialog.showHeader = true;


        resetDialog.callback = new DeviceNameEditCallback(this, 1);


        resetDialog.show(getSupportFragmentManager(), tag);
    }


    /**
     * Uses the same dialog as the reset flow and sets the icon and hidden header but not the
     * title. Fields set by an earlier use that this method does not write, such as the title,
     * stay on the instance.
     */
    public final void showResultDialog(boolean success, String message, ConfirmListener confirmListener) {
        if (resetDialog.isAdded()) return;

        resetDialog.iconResId = success ? R.drawable.ml_ok : R.drawable.ml_error;
        resetDialog.showCancelButton = false;
        resetDialog.showHeader = false;
        resetDialog.message = message;
        resetDialog.callback = confirmListener;


        resetDialog.show(getSupportFragmentManager(), tag);
    }


    /**
     * Walks the rows of llPlayList from child 1, pairing child i with song i-1 of the current
     * list, so child 0 is never matched. For example, with id 42 playing and song 2 having id 42,
     * only child 3 gets its iv_play_song icon selected.
     */
    public final void highlightSong(Integer playingAudioId) {

        if (binding == null || !isSupportedProduct()) return;

        ViewGroup recyclerView = binding.llPlayList;
        ArrayList<SongItem> songList = getCurrentSongList();
        // A null id becomes -1. The check below needs matchedAudioId >= 0, so every icon is
        // cleared.
        int matchedAudioId = playingAudioId != null ? playingAudioId : -1;

        for (int i = 1; i < recyclerView.getChildCount(); i++) {
            View item = recyclerView.getChildAt(i);
            View icon = item.findViewById(R.id.iv_play_song);

            if (icon != null) {
                boolean isMatched = false;

                int songIndex = i - 1;
                if (matchedAudioId >= 0 && songList != null && songIndex >= 0 && songIndex < songList.size()) {

                    SongItem song = songList.get(songIndex);
                    if (song != null && song.getAudioId() == matchedAudioId) {
                        isMatched = true;
                    }
                }

                icon.setSelected(isMatched);
                // The play/pause button is only set to selected here, never cleared, so when
                // nothing matches it keeps its earlier state.
                if (isMatched) {
                    binding.ivPlayPause.setSelected(isMatched);
                }
            }
        }
    }


    /**
     * Builds a BatteryInfo snapshot from the stored levels. The battery type is looked up again
     * from the product id and left unset when the model is unknown. deviceInfo must be non-null
     * here.
     */
    public final void openBatteryInfo() {
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setLeftBattery(leftBattery);
        batteryInfo.setRightBattery(rightBattery);
        batteryInfo.setCaseBattery(caseBattery);
        DeviceModel model = DeviceModel.fromProductId(deviceInfo.getProductId());
        if (model != null)
            batteryInfo.setBatteryType(model.getBatteryType());

        BatteryDisplayHelper.show(this, batteryInfo);

    }


    @Override
    public final void onDestroy() {
        // Drops pending hide tasks so they do not run on views of a destroyed activity.
        mainHandler.removeCallbacks(ancHideTask);
        mainHandler.removeCallbacks(modeHideTask);
        super.onDestroy();
    }


    /**
     * The flag is stored even when binding is null, so the state is kept before the layout exists.
     */
    public final void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        if (binding == null) return;
        binding.ivPrevious.setEnabled(enabled);
        binding.ivPlayPause.setEnabled(enabled);
        binding.ivNext.setEnabled(enabled);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Returns if initViews closed the screen, and also for products without MP3 support.
        if (deviceInfo == null || viewModel == null) return;

        if (!isSupportedProduct()) {
            return;
        }

        // Requests a fresh song list on every resume. When a feature state is cached,
        // updatePlayMode below requests one again after it reapplies the mode.
        viewModel.source.refreshSongList();

        Byte featureState = (Byte) viewModel.getFeatureState().getValue();

        if (featureState != null) {
            updatePlayMode(featureState);
        }
    }

    public final boolean isSupportedProduct() {
        return deviceInfo != null && deviceInfo.getProductId() == 61445;
    }


    /**
     * The mode byte is masked to 0 to 255 before comparing. Only 1 means playlist mode, so byte 1
     * selects the playlist, while 0 or -1 (255) select the all-songs view. A null mode only hides
     * the edit entry and leaves the other views unchanged.
     */
    public final void updatePlayMode(Byte mode) {
        if (binding == null) {
            return;
        }
        if (!isSupportedProduct()) {
            return;
        }

        if (mode == null) {
            binding.tvPlaylistEdit.setVisibility(View.GONE);
            return;
        }

        boolean isPlayList = (mode & 0xFF) == 1;
        // Kept in a field for listeners. getCurrentSongList reads the LiveData again rather than
        // this field.
        playListMode = isPlayList;

        binding.tvPlayMode.setText(isPlayList ? R.string.zln_play_list : R.string.zln_all_song);
        binding.tvFilterMostDownloads.setSelected(!isPlayList);
        binding.tvFilterMostLiked.setSelected(isPlayList);
        // 只在播放列表模式显示编辑入口
        binding.tvPlaylistEdit.setVisibility(isPlayList ? View.VISIBLE : View.GONE);


        // The song list depends on the mode, so it is requested again after each switch.
        viewModel.source.refreshSongList();
    }


    /**
     * Enables only the matching one of the three order tabs, llOrderLeft, llRandomCenter and
     * llSingleRight. It cancels any pending modeHideTask and posts it again 2000 ms later, so
     * quick taps keep pushing the hide back.
     */
    public final void setAncTabSelected(LinearLayout target) {
        if (binding == null || target == null) return;
        mainHandler.removeCallbacks(modeHideTask);
        binding.llOrderLeft.setEnabled(target == binding.llOrderLeft);
        binding.llRandomCenter.setEnabled(target == binding.llRandomCenter);
        binding.llSingleRight.setEnabled(target == binding.llSingleRight);
        mainHandler.postDelayed(modeHideTask, 2000);
    }

    /**
     * Enables only the matching one of the three llAnc tabs and restarts the 2000 ms eqHideTask
     * timer in the same way.
     */
    public final void setOrderTabSelected(LinearLayout target) {
        if (binding == null || target == null) return;
        mainHandler.removeCallbacks(eqHideTask);
        binding.llAncLeft.setEnabled(target == binding.llAncLeft);
        binding.llAncCenter.setEnabled(target == binding.llAncCenter);
        binding.llAncRight.setEnabled(target == binding.llAncRight);
        mainHandler.postDelayed(eqHideTask, 2000);
    }


    /**
     * The item index points into the list getCurrentSongList picks for the current feature state.
     * An index outside it, or a null entry, does nothing.
     */
    public final void playSong(Mp3SongListItem item) {
        if (item == null) return;


        int index = item.getIndex();

        ArrayList<SongItem> songList = getCurrentSongList();

        if (songList == null || index < 0 || index >= songList.size()) {

            return;
        }

        SongItem songItem = songList.get(index);
        if (songItem == null) {
            return;
        }


        viewModel.source.playSong(songItem.getAudioId());


        // Highlights the song right away, before the device reports it, then asks for the play
        // state so the controls match what the device says.
        highlightSong(songItem.getAudioId());

        viewModel.source.refreshPlayState();
    }


    /**
     * viewModel must be set. A feature state of 1 (after masking) picks DeviceManager.songList. A
     * null or other value picks selectedSongs, so before any state arrives the selected songs are
     * used.
     */
    public final ArrayList<SongItem> getCurrentSongList() {
        boolean isPlayListMode = false;
        Byte featureState = (Byte) viewModel.getFeatureState().getValue();
        if (featureState != null) {
            isPlayListMode = (featureState & 0xFF) == 1;
        }
        return isPlayListMode ? DeviceManager.INSTANCE.songList : DeviceManager.INSTANCE.selectedSongs;
    }
}
