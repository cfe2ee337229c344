/*
 * Plays one white-noise track chosen by a "song_id" intent extra. createBinding checks and binds
 * the layout's views, and the constructor builds two dialogs and a cross-fade factory that last as
 * long as the activity. initData asks a WhiteNoiseViewModel to select the song and registers three
 * WhiteNoisePlayObserver instances, told apart by an integer tag. It then copies the player's
 * queued SongInfo list into MusicData for the playlist dialog. initListeners wires four buttons to
 * one WhiteNoisePlayClickListener class, again told apart by tag.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.response.MusicData;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.WhiteNoisePlayBinding;
import androidx.lifecycle.ViewModelProvider;
import app.callback.VcodeCountDownTimer;
import androidx.viewbinding.ViewBinding;
import app.user.viewmodel.WhiteNoiseViewModel;
import views.ViewFinder;
import app.devicedialog.TimePickerDialog;
import app.devicedialog.WhiteNoiseDialog;

import java.util.ArrayList;

/**
 * 白噪音播放Activity
 * 用于播放指定的白噪音资源
 */
public class WhiteNoisePlayActivity extends BaseActivity<WhiteNoisePlayBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null when the song_id extra is missing or empty, because initData only creates it when
     * an id is present.
     */
    public WhiteNoiseViewModel viewModel;
    public android.os.CountDownTimer countDownTimer;

    /**
     * Created once in the constructor, so the same instance serves the whole life of the activity.
     */
    public final TimePickerDialog playerState;
    /**
     * Receives the playlist built in initData through its musicList field; without a song id its
     * list is never set here.
     */
    public final WhiteNoiseDialog    playlistState;
    /**
     * Cross-fade factory built once in the constructor.
     */
    public final DrawableCrossFadeFactory player;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise_play, null, false);
        // Same missingId pattern as the other screens: cl_title_bar and tv_music_list are checked
        // for presence but are not handed to the binding.
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_bg;
                ImageView ivBg = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_bg);
                if (ivBg != null) {
                    missingId = R.id.iv_music_list;
                    ImageView ivMusicList = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_music_list);
                    if (ivMusicList != null) {
                        missingId = R.id.iv_play_or_pause;
                        ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_or_pause);
                        if (ivPlayOrPause != null) {
                            missingId = R.id.iv_timing;
                            ImageView ivTiming = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_timing);
                            if (ivTiming != null) {
                                missingId = R.id.tv_duration;
                                TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                                if (tvDuration != null) {
                                    missingId = R.id.tv_music_list;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_music_list) != null) {
                                        missingId = R.id.tv_play_or_pause;
                                        TextView tvPlayOrPause = (TextView) ViewFinder.findChildViewById(view, R.id.tv_play_or_pause);
                                        if (tvPlayOrPause != null) {
                                            missingId = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                            if (tvTitle != null) {
                                                return new WhiteNoisePlayBinding((ConstraintLayout) view, ivBack, ivBg,
                                                        ivMusicList, ivPlayOrPause, ivTiming, tvDuration, tvPlayOrPause,
                                                        tvTitle);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The three final fields must be assigned here, before any lifecycle method can read them.
     */
    public WhiteNoisePlayActivity() {
        this.playerState = new TimePickerDialog();
        this.playlistState = new WhiteNoiseDialog();
        // The cover cross-fade: the builder's duration, with cross-fading turned on.
        DrawableCrossFadeFactory.Builder configBuilder = new DrawableCrossFadeFactory.Builder(1);
        configBuilder.setCrossFadeEnabled(true);
        this.player = configBuilder.build();
    }

    @Override
    public final void initViews() {
        ThemeUtil.setStatusBarLightMode(this.getWindow(), false);
    }

    @Override
    public final void initData() {
        // Every setup step below depends on this id. With no id, viewModel stays null and the
        // dialog's list is left untouched.
        String songId = getIntent().getStringExtra("song_id");
        if (!StringUtil.isNullOrEmpty(songId)) {
            viewModel = new ViewModelProvider(this).get(WhiteNoiseViewModel.class);
            // Each observer gets the tag matching the LiveData it is attached to: 0 for the
            // current music, 1 for the player state, 2 for the remaining time.
            this.viewModel.currentMusicLiveData.observe(this, new WhiteNoisePlayObserver(this, 0));
            this.viewModel.getPlayerStateLiveData().observe(this, new WhiteNoisePlayObserver(this, 1));
            this.viewModel.getRemainingTimeLiveData().observe(this, new WhiteNoisePlayObserver(this, 2));
            // The observers are in place before selectMusic runs, and the song list is read only
            // after it returns.
            viewModel.selectMusic(songId);
            ArrayList<SongInfo> songInfoList = viewModel.playerManager.taskQueue.getSongList();
            ArrayList<MusicData> musicDataList = new ArrayList<>();
            // An empty queue yields an empty list, so the dialog gets an empty list rather than
            // null.
            if (!songInfoList.isEmpty()) {
                for (SongInfo songInfo : songInfoList) {
                    // Field mapping: song name to name, song id to id, cover to image, and song
                    // URL to filePath.
                    MusicData musicData = new MusicData();
                    musicData.setName(songInfo.getSongName());
                    musicData.setId(songInfo.getSongId());
                    musicData.setImage(songInfo.getSongCover());
                    musicData.setFilePath(songInfo.getSongUrl());
                    musicDataList.add(musicData);
                }
            }
            // Replaces the dialog's list on each initData run.
            playlistState.musicList = musicDataList;
        }
    }

    @Override
    public final void initListeners() {
        // Tags 0 to 3 match the view each listener is set on: back, play/pause, timing and music
        // list.
        binding.ivBack.setOnClickListener(new WhiteNoisePlayClickListener(this, 0));
        binding.ivPlayOrPause.setOnClickListener(new WhiteNoisePlayClickListener(this, 1));
        binding.ivTiming.setOnClickListener(new WhiteNoisePlayClickListener(this, 2));
        binding.ivMusicList.setOnClickListener(new WhiteNoisePlayClickListener(this, 3));
    }
}
