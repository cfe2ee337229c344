/*
 * Lists every song on the connected device in a RecyclerView. initViews creates the adapter.
 * initData wires the view model's song list LiveData to that adapter, then either reuses the
 * cached song selection or asks the device for its full list. initListeners sets the back arrow
 * and the adapter's item listener. The SongListManager held by the view model carries the transfer
 * state (package maps, current index and expected count) that a fresh request resets.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.bluetooth.DeviceManager;
import app.device.SongListManager;
import app.user.viewmodel.DeviceSongViewModel;

import databinding.AllSongListBinding;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public class AllSongListActivity extends BaseActivity<AllSongListBinding> {
    public static final int DEFAULT_SORT = 0;

    public DeviceSongViewModel songListViewModel;
    public MultiTypeAdapter2 songAdapter;

    @Override
    public final void initViews() {
        songAdapter = new MultiTypeAdapter2(13);
        binding.recyclerView.setAdapter(songAdapter);
    }

    @Override
    public final void initData() {
        // 初始化ViewModel
        DeviceSongViewModel viewModel = new ViewModelProvider(this).get(DeviceSongViewModel.class);
        songListViewModel = viewModel;
        // The LiveData is created once per view model, and the manager's listener is attached with
        // observeForever only then, so a recreated activity reusing the same view model does not
        // register it twice.
        if (viewModel.songListLiveData == null) {
            viewModel.songListLiveData = new androidx.lifecycle.MutableLiveData();
            SongListView songListView = new SongListView(viewModel);
            SongListManager manager = viewModel.songListManager;
            manager.view = songListView;
            manager.deviceManager.getDeviceAllSongList().observeForever(manager.rcspListener);
        }
        androidx.lifecycle.MutableLiveData songListLiveData = viewModel.songListLiveData;
        MultiTypeAdapter2 adapter = songAdapter;
        // songAdapter is set in initViews; if initData runs before it, this throws
        // NullPointerException.
        Objects.requireNonNull(adapter);
        // This observer is bound to the activity's lifecycle, unlike the observeForever above, so
        // updates stop reaching the adapter once the activity is destroyed.
        songListLiveData.observe(this, new UiCallbackDispatcher(0, adapter));

        // 获取设备歌曲列表
        SongListManager songListManager = songListViewModel.songListManager;
        ArrayList cachedSongs = DeviceManager.instance.selectedSongs;
        // 无需重新获取且已有缓存时直接使用缓存列表
        if (!SpUtil.getInstance().getBoolean("need_get_all_song_list", true) && cachedSongs != null && !cachedSongs.isEmpty()) {
            songListManager.pushToView(songListManager.songList = SongListManager.buildSongSelectList());
        } else {
            // All collected packages, the song list and both counters are reset before sending,
            // with -1 in currentIndex and expectedCount, so the reply is assembled from an empty
            // state.
            songListManager.refreshing = true;
            songListManager.packagesByIndex.clear();
            songListManager.receivedPackages.clear();
            songListManager.currentIndex = -1;
            songListManager.expectedCount = -1;
            songListManager.packageMap.clear();
            songListManager.songList.clear();
            DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requireAllSongList();
            songListManager.deviceManager.sendRequest(request);
        }
    }

    @Override
    public final void initListeners() {
        binding.arrow.setOnClickListener(view -> finish());
        MultiTypeAdapter2 adapter = songAdapter;
        DeviceSongViewModel viewModel = songListViewModel;
        Objects.requireNonNull(viewModel);
        // The adapter's listener is a separate SongListView over the same view model given to the
        // manager in initData; the requireNonNull above needs initData to have run first.
        adapter.listener = new SongListView(viewModel);
    }

    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_all_song_list, null, false);
        int id = R.id.iv_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (imageView != null) {
            id = R.id.rv_song_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_song_list);
            if (recyclerView != null) {
                return new AllSongListBinding((LinearLayout) rootView, imageView, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
