/*
 * Scans for nearby devices and lists the results while showing a ripple animation. initData
 * creates the view model and a main-thread Handler, starts the animation, and creates any of the
 * three LiveData fields still null. It then observes all three and starts the scan. initViews
 * creates the list adapter, which initListeners needs for its item listener, so initViews must run
 * first. onDestroy stops the animation, clears its ripples and removes all pending Handler work.
 */
package com.selviro.velbevan.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.pro.a0_2;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.selviro.velbevan.view.DiffusionAnimationView;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;
import bindings.DeviceScanViewBinding;
import app.devicedialog.ConfirmDialog;
import app.devicedialog.LoadingDialogFragment;
import app.devicedialog.ViewBindingFragment;
import androidx.lifecycle.ViewModelProvider;
import theme.ThemeType;
import app.callback.CallbackDispatcher;
import androidx.viewbinding.ViewBinding;
import app.user.viewmodel.DeviceScanViewModel;
import app.user.viewmodel.ScanViewModelHolder;
import views.ViewFinder;

public class DeviceScanActivity extends BaseActivity<DeviceScanViewBinding> {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Obtained through ViewModelProvider, so the same instance and its LiveData fields survive
	 * activity recreation.
	 */
	public DeviceScanViewModel viewModel;
	/**
	 * Created in initViews; initListeners sets its listener, so it must exist before initListeners
	 * runs.
	 */
	public MultiTypeAdapter2 deviceAdapter;

	public final LoadingDialogFragment scanStore = new LoadingDialogFragment();
	public final ConfirmDialog clickStore = new ConfirmDialog();

	/**
	 * Bound to the main looper in initData; null until then, which onDestroy checks for.
	 */
	public Handler handler;

	public DeviceScanActivity() {

		new ViewBindingFragment();
	}

	@Override
	public final ViewBinding createBinding() {

		View view = getLayoutInflater().inflate(R.layout.activity_scan_device, null, false);
		// id always holds the view being checked, so the exception names the first missing one.
		int id = R.id.current_device;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.current_device) != null) {
			id = R.id.diffusion_animation;
			DiffusionAnimationView diffusionAnimation = (DiffusionAnimationView) ViewFinder.findChildViewById(view, R.id.diffusion_animation);
			if (diffusionAnimation != null) {
				id = R.id.iv_arrow;
				ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
				if (ivArrow != null) {
					id = R.id.iv_rescan;
					ImageView ivRescan = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_rescan);
					if (ivRescan != null) {
						id = R.id.rv_scan_device_list;
						RecyclerView rvScanDeviceList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_scan_device_list);
						if (rvScanDeviceList != null) {
							id = R.id.title_bar;
							if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
								id = R.id.title_centre;
								if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.title_centre) != null) {
									id = R.id.tv_scanned_device;
									if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_scanned_device) != null) {
										id = R.id.tv_scanning_device;
										TextView tvScanningDevice = (TextView) ViewFinder.findChildViewById(view, R.id.tv_scanning_device);
										if (tvScanningDevice != null) {
											id = R.id.tv_title;
											if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
												// current_device, title_bar, title_centre,
												// tv_scanned_device and tv_title are only checked;
												// the binding gets the other five views.
												return new DeviceScanViewBinding((ConstraintLayout) view, diffusionAnimation,
														ivArrow, ivRescan, rvScanDeviceList, tvScanningDevice);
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
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initData() {

		// Defaults to 3 when the intent has no "brand_id" extra.
		int type = getIntent().getIntExtra("brand_id", 3);
		ThemeType[] types = ThemeType.values();
		int length = types.length;
		// Brand lookup whose result is not used
		for (int i = 0; i < length && types[i].getId() != type; i++) {}

		viewModel = new ViewModelProvider(this).get(DeviceScanViewModel.class);

		// Anything posted to this handler is dropped in onDestroy.
		handler = new Handler(Looper.getMainLooper());

		// The ripple started here keeps running until onDestroy cancels its animator.
		binding.diffusionAnimation.startAnimation();
		binding.tvScanningDevice.setVisibility(View.VISIBLE);

		// The presenter is installed only when connectingState is first created, so a reused view
		// model keeps its existing presenter instead of getting a second one.
		if (viewModel.connectingState == null) {
			viewModel.connectingState = new MutableLiveData();

			ScanViewModelHolder scanViewModelHolder = new ScanViewModelHolder(viewModel);
			viewModel.scanSession.scanPresenter = scanViewModelHolder;
		}

		MutableLiveData liveData = viewModel.connectingState;
		liveData.observe(this, new CallbackDispatcher(20, this));

		// Both LiveData fields are created lazily because observe needs a non-null object.
		if (viewModel.scanResults == null) viewModel.scanResults = new MutableLiveData();
		MutableLiveData liveData2 = viewModel.scanResults;

		// The three DeviceScanObserver instances differ only by index: 0 for scan results, 1 for
		// scanning state, 2 for list item events.
		DeviceScanObserver baseObserver = new DeviceScanObserver(this, 0);
		liveData2.observe(this, baseObserver);

		if (viewModel.scanningState == null) viewModel.scanningState = new MutableLiveData();
		MutableLiveData liveData3 = viewModel.scanningState;

		DeviceScanObserver baseObserver2 = new DeviceScanObserver(this, 1);
		liveData3.observe(this, baseObserver2);

		// Called last, after all three observers are attached.
		viewModel.startScan();
	}

	@Override
	public final void initViews() {

		deviceAdapter = new MultiTypeAdapter2(14);

		RecyclerView recyclerView = binding.rvScanDeviceList;
		// Runs on the RecyclerView before the adapter is attached.
		a0_2.o(recyclerView);

		MultiTypeAdapter2 adapter = deviceAdapter;
		binding.rvScanDeviceList.setAdapter(adapter);

		// Tells RecyclerView that adapter content changes do not alter its own size, so it skips a
		// full relayout on each change.
		binding.rvScanDeviceList.setHasFixedSize(true);
	}

	@Override
	public final void initListeners() {

		binding.ivArrow.setOnClickListener(new DeviceScanClickListener(this, 0));

		// Depends on deviceAdapter from initViews; if initListeners ran first, this line would
		// throw a NullPointerException.
		deviceAdapter.listener = new DeviceScanObserver(this, 2);

		binding.ivRescan.setOnClickListener(new DeviceScanClickListener(this, 1));
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		DiffusionAnimationView animationView = binding.diffusionAnimation;
		// The animation is stopped by editing the view's fields directly: cancel the animator,
		// mark it not running, drop existing ripples, then invalidate so the view redraws with no
		// ripples.
		ValueAnimator animator = animationView.animator;
		if (animator != null) animator.cancel();
		animationView.running = false;
		animationView.ripples.clear();
		animationView.invalidate();

		// A null token removes every callback and message posted to this handler, so none runs
		// after the activity is destroyed.
		if (handler != null) handler.removeCallbacksAndMessages(null);
	}
}
