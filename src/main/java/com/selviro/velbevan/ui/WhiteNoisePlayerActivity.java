/*
 * Plays white-noise tracks through an Android MediaPlayer that loops the current file, and exposes
 * playback to the system through a MediaSession, audio focus and media-button handling. Four flags
 * hold the shared state: isLoading while a file prepares, isStarted once the player has been
 * started, isPaused while it runs muted, and isPlaying while it is audible. On resume, autoPlay
 * preloads the current track muted through playFromPath. togglePlayback later unmutes it, starts
 * it again, or loads it afresh with playCurrent. Pausing only mutes, and a countdown timer started
 * with audible playback is cancelled on pause and stop.
 */
package com.selviro.velbevan.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.response.MusicData;
import com.selviro.velbevan.receiver.WhiteNoiseMediaButtonReceiver;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.WhiteNoisePlayerBinding;
import device.DeviceUtils;
import playback.StarrySkyHelper;
import androidx.lifecycle.ViewModelProvider;
import media.MediaButtonHandler;
import util.StringUtils;
import playback.PlaybackChain;
import app.core.VoiceTask;
import app.callback.VcodeCountDownTimer;
import app.playback.PlayerSongStatus;
import app.playback.PlayerSongHolder;
import androidx.viewbinding.ViewBinding;
import app.user.viewmodel.ContentViewModel;
import views.ViewFinder;
import app.devicedialog.OptionPickerDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WhiteNoisePlayerActivity extends BaseActivity<WhiteNoisePlayerBinding> implements MediaButtonHandler {

    public ContentViewModel viewModel;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Raw list whose every read casts entries to MusicData, so anything else stored here fails
     * with ClassCastException on its first read.
     */
    public List playlist= new ArrayList<>();
    /**
     * Index into playlist. playNext and playPrevious keep it in range by wrapping; the other
     * readers check bounds before use.
     */
    public int currentIndex = 0;
    public MediaPlayer mediaPlayer;
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000. Pause and stop reset it to
     * lastTimerDuration.
     */
    public long timerDuration = 30 * 60 * 1000L;
    /**
     * Duration of the last timer started. Pause and stop restore timerDuration from it, and resume
     * restarts the countdown from it.
     */
    public long lastTimerDuration = 30 * 60 * 1000L;
    public boolean isPlaying = false;
    /**
     * True while the player runs muted, including the silent preload set up by playFromPath.
     */
    public boolean isPaused;
    /**
     * Set by startPlayback after start() is called, and cleared by stopPlayback.
     */
    public boolean isStarted;
    /**
     * Set while prepareAsync is pending; playFromPath and autoPlay refuse to begin another load
     * while it is set.
     */
    public boolean isLoading;
    /**
     * In loop mode no countdown is started, and the timer text shows a fixed string instead of
     * minutes and seconds.
     */
    public boolean isLoopTimer;
    public CountDownTimer countDownTimer;
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;
    public MediaSession mediaSession;
    public OptionPickerDialogFragment sessionHelper;
    /**
     * Main-looper handler, so audio-focus callbacks and posted media-button work both run on the
     * UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final WhiteNoiseFocusListener audioFocusListener = new WhiteNoiseFocusListener(this);

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise_player, null, false);
        // Same missingId pattern: ll_controls is checked for presence but is not passed to the
        // binding.
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.iv_background;
            ImageView ivBackground = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_background);
            if (ivBackground != null) {
                missingId = R.id.iv_next;
                ImageView ivNext = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_next);
                if (ivNext != null) {
                    missingId = R.id.iv_play_pause;
                    ImageView ivPlayPause = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_pause);
                    if (ivPlayPause != null) {
                        missingId = R.id.iv_previous;
                        ImageView ivPrevious = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_previous);
                        if (ivPrevious != null) {
                            missingId = R.id.ll_controls;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_controls) != null) {
                                missingId = R.id.ll_timer;
                                LinearLayout llTimer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_timer);
                                if (llTimer != null) {
                                    missingId = R.id.tv_timer;
                                    TextView tvTimer = (TextView) ViewFinder.findChildViewById(view, R.id.tv_timer);
                                    if (tvTimer != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                        if (tvTitle != null) {
                                            return new WhiteNoisePlayerBinding((ConstraintLayout) view, ivBack,
                                                    ivBackground, ivNext, ivPlayPause, ivPrevious, llTimer, tvTimer,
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The attributes mark the player as media music, so it follows the media volume stream and
        // media focus rules.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        );
        sessionHelper = new OptionPickerDialogFragment();
        // music_id and music_path are read and discarded here. autoPlay reads music_path again
        // when the playlist has no valid current entry.
        getIntent().getStringExtra("music_id");
        String musicName = getIntent().getStringExtra("music_name");
        String musicImage = getIntent().getStringExtra("music_image");
        getIntent().getStringExtra("music_path");
        if (musicName != null) binding.tvTitle.setText(musicName);
        if (musicImage != null) {
            // Glide shows zln_white_noise_bg if the image fails to load.
            com.bumptech.glide.Glide.with(this).load(musicImage)
                    .error(R.drawable.zln_white_noise_bg).into(binding.ivBackground);
        }
        // Shows the default 30:00 before any timer runs.
        updateTimerText(timerDuration);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaSession = new MediaSession(this, "WhiteNoisePlayerActivity");
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setClass(this, WhiteNoiseMediaButtonReceiver.class);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        // FLAG_UPDATE_CURRENT refreshes an existing intent that has request code 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mediaSession.setMediaButtonReceiver(pendingIntent);
        mediaSession.setCallback(new android.support.v4.media.session.m_2(1, this));
        // The session now exists, so this publishes its first state. That state is PAUSED because
        // all the flags are still false.
        updatePlaybackState();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The list is delivered to WhiteNoiseTimerCallback rather than read here.
        viewModel.whiteNoiseList.observe(this, new WhiteNoiseTimerCallback(this));
        viewModel.loadWhiteNoiseList();
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new WhiteNoiseClickListener(this, 0));
        binding.ivPlayPause.setOnClickListener(new WhiteNoiseClickListener(this, 1));
        binding.ivPrevious.setOnClickListener(new WhiteNoiseClickListener(this, 2));
        binding.ivNext.setOnClickListener(new WhiteNoiseClickListener(this, 3));
        binding.llTimer.setOnClickListener(new WhiteNoiseClickListener(this, 4));
    }

    /**
     * Only key-down events act, so one press with its up event toggles once. Play, pause,
     * play/pause and headset hook all call togglePlayback, so a PLAY key pressed while playing
     * pauses.
     */
    public final void processMediaKey(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.info("WhiteNoisePlayerActivity", "processMediaKey keyCode=" + event.getKeyCode());
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    togglePlayback();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    playPrevious();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The focus request is built once and reused, so the same object can later be passed to
     * abandonAudioFocusRequest. The result is only logged, and playback goes on even when focus is
     * refused. setWillPauseWhenDucked(true) makes the system call the listener instead of lowering
     * the volume itself.
     */
    public final void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioFocusRequest == null) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                    )
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(audioFocusListener, mainHandler)
                    .build();
        }
        int result = audioManager.requestAudioFocus(audioFocusRequest);
        LogUtil.info("WhiteNoisePlayerActivity", "requestAudioFocus result=" + result);
    }

    /**
     * Releases StarrySky first. If the session is already active it is switched off and back on,
     * so each call goes through a fresh activation before the state is republished.
     */
    public final void activateSession() {
        if (mediaSession == null) return;
        StarrySkyHelper.release();
        if (mediaSession.isActive()) {
            mediaSession.setActive(false);
        }
        mediaSession.setActive(true);
        updatePlaybackState();
    }

    /**
     * Does nothing while a load or playback is under way, which keeps repeated onResume calls from
     * reloading the file. It prefers the current playlist entry and falls back to the music_path
     * extra.
     */
    public final void autoPlay() {
        if (isStarted || isLoading || isPlaying) return;
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            playFromPath(((MusicData) playlist.get(currentIndex)).getFilePath());
            return;
        }
        String musicPath = getIntent().getStringExtra("music_path");
        if (musicPath != null && !musicPath.isEmpty()) {
            playFromPath(musicPath);
        }
    }

    // 以静音方式预加载并播放，用户点击播放时再恢复音量
    public final void playFromPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) return;
        if (isStarted || isLoading) return;
        // Marking the player paused before preparing means startPlayback, when it runs, sets the
        // volume to 0 and leaves isPlaying false, so the track starts silent.
        isPaused = true;
        isLoading = true;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            // Looping keeps a single file playing with no end.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new WhiteNoisePreparedListener(2, this));
        } catch (IOException e) {
            // The flags are put back on IOException, so a later autoPlay can try again.
            isLoading = false;
            isPaused = false;
            LogUtil.error("WhiteNoisePlayerActivity", "静音预加载失败: " + e.getMessage());
        }
    }

    /**
     * Publishes only the title and media id.
     */
    public final void updateMetadata(MusicData musicData) {
        if (mediaSession != null && musicData != null) {
            android.media.MediaMetadata metadata = new android.media.MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, musicData.getName())
                    .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, musicData.getId())
                    .build();
            mediaSession.setMetadata(metadata);
        }
    }

    /**
     * Worked case: after a muted preload, isPlaying is false and isPaused is true while the player
     * runs, so the session reports PLAYING though nothing is heard. Once the player itself is
     * paused, it reports PAUSED.
     */
    public final void updatePlaybackState() {
        if (mediaSession == null) return;
        int state;
        if (isPlaying) {
            state = PlaybackState.STATE_PLAYING;
        } else if (isPaused) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                state = PlaybackState.STATE_PLAYING;
            } else {
                state = PlaybackState.STATE_PAUSED;
            }
        } else {
            state = PlaybackState.STATE_PAUSED;
        }
        // Speed is 1.0 only for PLAYING and 0 otherwise, and the position is reported as unknown.
        android.media.session.PlaybackState.Builder stateBuilder = new android.media.session.PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE |
                        PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT |
                        PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                .setState(state,
                        PlaybackState.PLAYBACK_POSITION_UNKNOWN,
                        state == PlaybackState.STATE_PLAYING ? 1.0f : 0.0f);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    public final void playCurrent() {
        // Ignored when the playlist is empty or the index is out of range.
        if (playlist.isEmpty() || currentIndex < 0 || currentIndex >= playlist.size()) return;
        // Cleared before loading, so that startPlayback, if it is reached after preparation, plays
        // at full volume.
        isPaused = false;
        // Stops the other player pipeline before this one loads.
        pauseMusic();
        MusicData musicData = (MusicData) playlist.get(currentIndex);
        updateMetadata(musicData);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicData.getFilePath());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            // Listener tag 0 marks a load started by playCurrent; playIndex uses 1 and
            // playFromPath uses 2.
            mediaPlayer.setOnPreparedListener(new WhiteNoisePreparedListener(0, this));
        } catch (IOException e) {
            LogUtil.error("WhiteNoisePlayerActivity", "播放音乐失败: " + e.getMessage());
            ToastUtil.showToast(this, getString(R.string.zln_play_failed));
        }
    }

    /**
     * Static and touches no activity state. It acts only once DeviceUtils.warmedUp is set: it
     * pauses the pipeline's current playback if that is playing, then releases StarrySky. Any
     * Throwable is logged and swallowed, so a failure here never stops this player.
     */
    public static void pauseMusic() {
        if (DeviceUtils.warmedUp) {
            try {
                PlaybackChain controller = StringUtils.getPlaybackViewModel().pipeline;
                PlayerSongHolder current = controller.getPlayback();
                if (current != null && ((PlayerSongStatus) current).isPlaying()) {
                    PlayerSongHolder playing = controller.getPlayback();
                    if (playing != null) {
                        ((PlayerSongStatus) playing).pause();
                    }
                }
                StarrySkyHelper.release();
            } catch (Throwable e) {
                LogUtil.error("StarrySkyHelper", "pauseMusic failed: " + e.getMessage());
            }
        }
    }

    public final void playIndex(int index) {
        // The title and cover always change. Audio is reloaded only if a track is started, muted
        // or playing; otherwise the new index waits for the next playCurrent.
        if (playlist.isEmpty() || index < 0 || index >= playlist.size()) return;
        currentIndex = index;
        MusicData musicData = (MusicData) playlist.get(index);
        binding.tvTitle.setText(musicData.getName());
        com.bumptech.glide.Glide.with(this)
                .load(musicData.getImage()).error(R.drawable.zln_white_noise_bg).into(binding.ivBackground);
        if (isPlaying || isPaused || isStarted) {
            updateMetadata(musicData);
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(musicData.getFilePath());
                mediaPlayer.setLooping(true);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new WhiteNoisePreparedListener(1, this));
            } catch (IOException e) {
                LogUtil.error("WhiteNoisePlayerActivity", "播放音乐失败: " + e.getMessage());
                ToastUtil.showToast(this, getString(R.string.zln_play_failed));
            }
        }
    }

    /**
     * Order of steps: other audio is stopped, the session is activated, focus is requested, then
     * the player starts. Volume follows isPaused: 0 for the muted preload, 1 otherwise.
     */
    public final void startPlayback() {
        pauseMusic();
        activateSession();
        requestAudioFocus();
        mediaPlayer.setVolume(isPaused ? 0.0f : 1.0f, isPaused ? 0.0f : 1.0f);
        mediaPlayer.start();
        isStarted = true;
        // isPlaying means audible, so here it is the inverse of isPaused.
        isPlaying = !isPaused;
        binding.ivPlayPause.setImageResource(isPlaying ?
                R.drawable.zln_white_noise_pause_noise : R.drawable.zln_white_noise_play_noise);
        updatePlaybackState();
        // The countdown runs only for audible playback outside loop mode with a positive duration.
        if (isPlaying && !isLoopTimer && timerDuration > 0) {
            startTimer(timerDuration);
        }
    }

    // 暂停时只静音，播放器继续运行以保持媒体会话
    public final void pausePlayback() {
        // Both checks must pass: the flag must say audible, and the player must actually be
        // running.
        if (!isPlaying || !mediaPlayer.isPlaying()) return;
        mediaPlayer.setVolume(0.0f, 0.0f);
        isPaused = true;
        isPlaying = false;
        // Worked case: a 30-minute timer paused with 12 minutes left restores timerDuration to 30
        // minutes. The next resume then starts the countdown from 30:00 again, not from 12:00.
        timerDuration = lastTimerDuration;
        binding.ivPlayPause.setImageResource(R.drawable.zln_white_noise_play_noise);
        // The session is reactivated and focus is kept, since the player still runs muted.
        activateSession();
        updatePlaybackState();
        requestAudioFocus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void resumePlayback() {
        if (isPlaying) return;
        // First case: the player is running muted, so only the volume goes back up.
        if (isPaused && mediaPlayer.isPlaying()) {
            pauseMusic();
            activateSession();
            requestAudioFocus();
            mediaPlayer.setVolume(1.0f, 1.0f);
            isPaused = false;
            isPlaying = true;
            binding.ivPlayPause.setImageResource(R.drawable.zln_white_noise_pause_noise);
            updatePlaybackState();
            if (!isLoopTimer && lastTimerDuration > 0) {
                startTimer(lastTimerDuration);
            }
            return;
        }
        // Second case: the player was started but is no longer running, so it is started again at
        // its current volume. If neither case applies nothing happens; togglePlayback sends the
        // never-started case to playCurrent instead.
        if (isStarted && !mediaPlayer.isPlaying()) {
            pauseMusic();
            activateSession();
            requestAudioFocus();
            mediaPlayer.start();
            isPlaying = true;
            binding.ivPlayPause.setImageResource(R.drawable.zln_white_noise_pause_noise);
            updatePlaybackState();
            if (!isLoopTimer && lastTimerDuration > 0) {
                startTimer(lastTimerDuration);
            }
        }
    }

    /**
     * The player is paused, not reset. isStarted is cleared, so the next toggle goes through
     * playCurrent and loads the track again.
     */
    public final void stopPlayback() {
        isLoading = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPaused = false;
        isStarted = false;
        isPlaying = false;
        timerDuration = lastTimerDuration;
        binding.ivPlayPause.setImageResource(R.drawable.zln_white_noise_play_noise);
        updatePlaybackState();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Three paths: audible goes to muted; never started loads the current entry; started but
     * silent or stopped goes to resumePlayback.
     */
    public final void togglePlayback() {
        if (isPlaying) {
            pausePlayback();
        } else {
            if (!isStarted) {
                playCurrent();
            } else {
                resumePlayback();
            }
        }
    }

    public final void updateTimerText(long milliseconds) {
        if (isLoopTimer) {
            binding.tvTimer.setText(getString(R.string.zln_timer_loop));
        } else {
            // Worked example: 1,800,000 ms is 1800 s, which is 30 minutes and 0 seconds, shown as
            // "30:00". 90,500 ms drops the 500 ms and shows "01:30". Minutes are not capped, so
            // two hours shows "120:00".
            long minutes = (milliseconds / 1000) / 60;
            long seconds = (milliseconds / 1000) % 60;
            binding.tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
        }
    }

    /**
     * Loop mode starts nothing. Any existing timer is cancelled first so two countdowns never run
     * at once, and the duration is stored in lastTimerDuration for later resumes.
     */
    public final void startTimer(long milliseconds) {
        if (isLoopTimer) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        lastTimerDuration = milliseconds;
        countDownTimer = new VcodeCountDownTimer(this, milliseconds, 12).start();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            int keyCode = event.getKeyCode();
            // Media keys are consumed for both down and up events, so super never sees them; only
            // the down event is acted on.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_MEDIA_NEXT ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    processMediaKey(event);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void playNext() {
        if (playlist.isEmpty()) return;
        // Wraps around: with three entries, index 2 goes to 0.
        currentIndex = (currentIndex + 1) % playlist.size();
        playIndex(currentIndex);
    }

    public final void playPrevious() {
        if (playlist.isEmpty()) return;
        // Adding size before the modulo keeps the result non-negative: index 0 of 3 gives (0 − 1 +
        // 3) % 3 = 2.
        currentIndex = (currentIndex - 1 + playlist.size()) % playlist.size();
        playIndex(currentIndex);
    }

    public final boolean handleMediaButton(Intent intent) {
        if (intent == null) return false;
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return false;
        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // untyped one.
        KeyEvent event = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT,
                KeyEvent.class)
                : (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Returns false for anything but a key-down event, so each press is acted on once.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        LogUtil.info("WhiteNoisePlayerActivity", "handleMediaButton keyCode=" + event.getKeyCode());
        // Posted to mainHandler, so the key runs on the main looper whatever thread calls this.
        mainHandler.post(new VoiceTask(this, 22, event));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // This activity is the receiver's static handler from resume until onStop or onDestroy
        // clears it.
        WhiteNoiseMediaButtonReceiver.mediaButtonHandler = this;
        // Stops the other pipeline, then claims focus and the session before publishing metadata
        // and state.
        pauseMusic();
        requestAudioFocus();
        activateSession();
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            updateMetadata((MusicData) playlist.get(currentIndex));
        }
        updatePlaybackState();
        // On the first resume this starts the muted preload; later resumes return early while
        // anything is loading or playing.
        autoPlay();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        WhiteNoiseMediaButtonReceiver.mediaButtonHandler = null;
        // Muted playback is stopped when the activity leaves the screen, while audible playback
        // keeps running.
        if (isPaused) {
            stopPlayback();
        }
        // When nothing is audible the session is deactivated. Focus is abandoned only when the
        // player was never started or was just stopped above.
        if (!isPlaying) {
            if (mediaSession != null) {
                mediaSession.setActive(false);
            }
            if (!isStarted && audioManager != null && audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        WhiteNoiseMediaButtonReceiver.mediaButtonHandler = null;
        // stopPlayback runs first because it still calls the player and the binding; the player is
        // released afterwards.
        stopPlayback();
        if (audioManager != null && audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
