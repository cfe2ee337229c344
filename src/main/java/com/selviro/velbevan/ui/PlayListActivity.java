/*
 * Shows the device's play list in a RecyclerView with drag reordering. Songs reach the
 * MultiTypeAdapter through PlayListViewModel's playListLiveData, which PlaySongListManager feeds
 * through the SelectedItemHolder set as its view. onResume either republishes the song list cached
 * in DeviceManagerHolder, or resets the manager's paging state and sends a play-list request to
 * the device. The adapter is created in initViews and used by initData and initListeners, so it
 * must exist before they run.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adapter.MultiTypeAdapter;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import databinding.PlayListBinding;
import app.device.PlaySongListManager;
import app.playlist.PlayListDragCallback;
import app.user.viewmodel.PlayListViewModel;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;

public class PlayListActivity extends BaseActivity<PlayListBinding> {
    public static final int classInit = 0;
    // 播放列表的适配器
    public MultiTypeAdapter adapter;
    // 视图模型，用于管理播放列表的数据和操作
    public PlayListViewModel viewModel;


    @Override
    public final void initData() {
        // 初始化视图模型
        viewModel = new ViewModelProvider(this).get(PlayListViewModel.class);
        // 首次使用时创建播放列表数据并监听设备的播放列表
        if (viewModel.playListLiveData == null) {
            viewModel.playListLiveData = new MutableLiveData<>();
            // The holder wraps the view model and becomes the manager's view, which is the target
            // onResume posts the cached list to.
            SelectedItemHolder callback = new SelectedItemHolder(viewModel);
            PlaySongListManager songListManager = viewModel.songListManager;
            songListManager.view = callback;
            // observeForever has no lifecycle owner, so this observer outlives the activity; the
            // null check above limits it to one registration per view model.
            songListManager.deviceManager.getDevicePlayList().observeForever(songListManager.rcspListener);
        }
        // 观察播放列表数据变化，更新适配器
        viewModel.playListLiveData.observe(this, adapter::setItems);

    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new PlayListClickListener(this,0));
        binding.ivAdd.setOnClickListener(new PlayListClickListener(this,1));
        // 为RecyclerView绑定拖拽处理
        ItemTouchHelper.Callback callback = new PlayListDragCallback(new MultiCallbackAdapter(0,this));
        // The drag callback reports through a MultiCallbackAdapter on this activity, and the
        // helper attaches to the same RecyclerView the adapter fills.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.rvPlayList);
        // 设置适配器的回调
        adapter.payload = new SelectedItemHolder(viewModel);
    }

    @Override
    public final void initViews() {
        // 初始化播放列表的适配器
        adapter = new MultiTypeAdapter();
        // 设置RecyclerView的适配器
        binding.rvPlayList.setAdapter(adapter);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_play_list, null, false);
        int id;
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(view, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.rv_play_list;
            RecyclerView rvPlayList = ViewBindings.findChildViewById(view, id);
            if (rvPlayList == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout for this cast.
            return new PlayListBinding((LinearLayout) view, ivAdd, ivArrow, rvPlayList);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onResume() {
        super.onResume();
        PlaySongListManager songListManager = viewModel.songListManager;
        DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
        ArrayList songs = deviceManager.songList;
        // 已有缓存的播放列表时直接使用，否则向设备重新请求
        if (!SpUtil.getInstance().getBoolean("need_get_play_song_list", true) && songs != null && !songs.isEmpty()) {
            // ArrayList's copy constructor makes a new list, so later changes to the manager's
            // list are not seen through the posted value; postValue delivers it on the main
            // thread.
            ArrayList list = new ArrayList<>(songs);
            SelectedItemHolder callback = songListManager.view;
            // view is null until initData has registered a SelectedItemHolder; until then nothing
            // is posted.
            if (callback != null) {
                callback.viewModel.playListLiveData.postValue(list);
            }
        } else {
            // The manager's state is reset before the request, so replies are built from an empty
            // list: size -1 means the package count is not known yet, and the shared cache is cleared too.
            songListManager.refreshing = true;
            songListManager.packageMap.clear();
            songListManager.cachedByIndex.clear();
            songListManager.expectedSize = -1;
            songListManager.receivedPackages.clear();
            // While the shared list is null, a resume before new data arrives also fails the cache
            // check and sends the request again.
            deviceManager.setSongList(null);
            // Only the play list is requested, sent through the manager's DeviceManager; nothing
            // here waits for the reply.
            DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requirePlayList();
            songListManager.deviceManager.sendRequest(request);
        }
    }
}
