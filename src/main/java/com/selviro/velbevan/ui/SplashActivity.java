/*
 * Entry screen that decides where the app goes first. createBinding inflates the splash layout and
 * fails fast with the ID of the first missing view. initData branches on a stored
 * privacy-agreement flag. Once the user has agreed, the SDK is initialised and jumpTask is posted
 * on the shared handler to run three seconds later; otherwise the privacy dialog is shown with a
 * callback. jumpToHomePage picks the next screen and closes this one. Back press stops the video
 * and cancels pending jumps, and destruction also stops the video.
 */
package com.selviro.velbevan.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.App;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.devicedialog.PrivacyPolicyDialog;
import core.AppContext;
import databinding.SplashBinding;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<SplashBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * A no-arg Handler uses the looper of the thread that builds the activity, here the main
     * thread, so posted tasks run on the UI thread. Keeping one instance lets onBackPressed remove
     * exactly the tasks posted to it.
     */
    public final Handler handler = new Handler();

    public final PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog();

    /**
     * Two runnables bound to this activity and told apart by the second argument. initData posts
     * jumpTask, and onBackPressed removes both.
     */
    public final SplashRunnable jumpTask = new SplashRunnable(this, 0);
    public final SplashRunnable backupJumpTask = new SplashRunnable(this, 1);


    @Override
    public final ViewBinding createBinding() {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that view. For example, a layout without tv_skip fails with tv_skip's resource
        // name even though the earlier views were found.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int id = R.id.cl_ad;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_ad) != null) {
            id = R.id.cl_splash;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_splash) != null) {
                id = R.id.iv_ad;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_ad) != null) {
                    id = R.id.iv_splash;
                    ImageView ivSplash = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_splash);
                    if (ivSplash != null) {
                        id = R.id.tv_skip;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_skip) != null) {
                            id = R.id.tv_splash;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_splash) != null) {
                                id = R.id.vv_splash;
                                VideoView vvSplash = (VideoView) ViewFinder.findChildViewById(view, R.id.vv_splash);
                                if (vvSplash != null) {
                                    return new SplashBinding((ConstraintLayout) view, ivSplash, vvSplash);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // Defaults to false, so a fresh install with no stored value takes the dialog branch.
        if (SpUtil.getInstance().getBoolean("is_agree_policy", false)) {
            App.Companion.getInstance().initSdk();
            handler.postDelayed(jumpTask, 3000);
        } else {
            LogUtil.info(tag, "showPolicyDialog");
            // Skips showing when the fragment is already attached, which would add it twice, or
            // when the activity is already destroyed.
            if (!policyDialog.isAdded() && !isDestroyed()) {
                policyDialog.listener = new CallbackHandler(9, this);
                policyDialog.show(getSupportFragmentManager(), tag);
            }
        }
    }

    public final void jumpToHomePage() {
        LogUtil.info(tag, "jumpHomePage");
        // Login takes priority and the stored visitor flag is the fallback; with neither, the user
        // goes to LoginActivity.
        if (AppContext.analytics.isLoggedIn())
            ActivityUtil.jump(this, HomeActivity.class);
        else if (SpUtil.getInstance().getBoolean("visitor", false)) // 是否是游客
            ActivityUtil.jump(this, HomeActivity.class);
        else ActivityUtil.jump(this, LoginActivity.class);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (binding.videoView.isPlaying()) {
            binding.videoView.stopPlayback();
        }
        // Posted runnables outlive finish(), so without these removals a pending jump could still
        // open the next screen after the user backed out.
        handler.removeCallbacks(jumpTask);
        handler.removeCallbacks(backupJumpTask);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (binding.videoView != null) {
            binding.videoView.stopPlayback();
            binding.videoView.suspend();
        }
    }
}
