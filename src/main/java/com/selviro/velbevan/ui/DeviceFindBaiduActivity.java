/*
 * Shows one Bluetooth device as a marker on a Baidu map, together with the phone's own location
 * and heading and the straight-line distance between them. createBinding inflates and checks the
 * layout. initData reads the "mac" and "name" extras and shows them. If the address is valid, it
 * creates the view model, attaches four observers, starts location updates, then adds a marker for
 * the first listed device whose marker has the same mac. updateMyLocation and moveMapTo both work
 * from view model values. The map view is forwarded the resume, pause and destroy calls, and
 * onDestroy also resets the view model's ring state to NORMAL.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ImageUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceMarker;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import bindings.DeviceFindViewBinding;
import app.bluetooth.DeviceManager;
import app.devicedialog.LoadingDialogFragment;
import app.devicedialog.MapChooserDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import listener.CheckedChangeListener;
import model.DeviceAlertState;
import app.camera.MapNavigator;
import androidx.viewbinding.ViewBinding;
import app.user.viewmodel.DeviceFindViewModel;
import views.ViewFinder;
import bindings.DeviceMarkerBinding;

import java.util.ArrayList;

/**
 * 查找设备
 *
 */
public class DeviceFindBaiduActivity extends BaseActivity<DeviceFindViewBinding> {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Assigned only in initData after the address check passes, so it stays null for an invalid or
	 * missing "mac" extra; onDestroy checks for that, while updateMyLocation expects it to be set.
	 */
	public DeviceFindViewModel viewModel;

	/**
	 * Taken from the "mac" extra; it is the key for both the marker match and the DeviceManager
	 * lookup in initData.
	 */
	public String deviceMac;
	public final LoadingDialogFragment locationStore = new LoadingDialogFragment();

	public final MapChooserDialogFragment markerStore = new MapChooserDialogFragment();

	@Override
	public final ViewBinding createBinding() {

		// Inflated with no parent and attachToRoot false, so the layout's root becomes the
		// binding's root rather than being added to another view.
		View view = getLayoutInflater().inflate(R.layout.activity_device_baidu_find, null, false);
		// id always names the view being checked, so a failed lookup reports that view; if iv_back
		// is missing, the chain stops with id == R.id.iv_back.
		int id = R.id.bmap;
		TextureMapView bmap = (TextureMapView) ViewFinder.findChildViewById(view, R.id.bmap);
		if (bmap != null) {
			id = R.id.cl_title_bar;
			// cl_title_bar, ll_control and tv_title must exist but are only checked; the binding
			// is not given them.
			if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
				id = R.id.iv_back;
				ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
				if (ivBack != null) {
					id = R.id.iv_position;
					ImageView ivPosition = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_position);
					if (ivPosition != null) {
						id = R.id.ll_control;
						if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_control) != null) {
							id = R.id.ll_navigation;
							LinearLayout llNavigation = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_navigation);
							if (llNavigation != null) {
								id = R.id.sw_near_find;
								Switch swNearFind = (Switch) ViewFinder.findChildViewById(view, R.id.sw_near_find);
								if (swNearFind != null) {
									id = R.id.tv_device_mac;
									TextView tvDeviceMac = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_mac);
									if (tvDeviceMac != null) {
										id = R.id.tv_device_name;
										TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name);
										if (tvDeviceName != null) {
											id = R.id.tv_distance;
											TextView tvDistance = (TextView) ViewFinder.findChildViewById(view, R.id.tv_distance);
											if (tvDistance != null) {
												id = R.id.tv_location;
												TextView tvLocation = (TextView) ViewFinder.findChildViewById(view, R.id.tv_location);
												if (tvLocation != null) {
													id = R.id.tv_time;
													TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
													if (tvTime != null) {
														id = R.id.tv_title;
														if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
															return new DeviceFindViewBinding((ConstraintLayout) view, bmap, ivBack,
																	ivPosition, llNavigation, swNearFind, tvDeviceMac, tvDeviceName,
																	tvDistance, tvLocation, tvTime);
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
				}
			}
		}
		// getResourceName returns the full "package:type/entry" form, so the message shows which
		// id was missing.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initData() {

		Intent intent = getIntent();

		deviceMac = intent.getStringExtra("mac");
		String peripheralName = intent.getStringExtra("name");
		binding.tvDeviceName.setText(peripheralName);
		binding.tvDeviceMac.setText(deviceMac);

		// An invalid address stops here, after the name and mac text are set: no view model, no
		// observers, no location updates and no marker.
		if (!BluetoothUtil.isBluetoothAddress(deviceMac)) return;

		viewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);

		// The four DeviceFindObserver2 instances differ only by the index 0 to 3, one per LiveData
		// they observe.
		viewModel.deviceLiveData.observe(this, new DeviceFindObserver2(this, 0));

		// Must be non-null before the observe call two lines down; ViewModelProvider returns the
		// same view model after the activity is recreated, so an existing LiveData is kept, while
		// the dispatcher is replaced every time.
		if (viewModel.statusLiveData == null) viewModel.statusLiveData = new MutableLiveData();
		viewModel.repository.dispatcher = new UiCallbackDispatcher(21, viewModel);
		viewModel.statusLiveData.observe(this, new DeviceFindObserver2(this, 1));

		viewModel.getLocationLiveData().observe(this, new DeviceFindObserver2(this, 2));
		viewModel.getDirectionLiveData().observe(this, new DeviceFindObserver2(this, 3));

		// Location updates start before the marker search, so the location observers run even when
		// no marker is found below.
		viewModel.startLocation();

		DeviceMarker deviceMarker = null;
		String mac = deviceMac;

		// Find the map marker that belongs to this device
		for (DeviceInfo device : (ArrayList<DeviceInfo>) DeviceManager.INSTANCE.getSortedDeviceList()) {

			// Devices whose marker comes back null are skipped, and the loop stops at the first
			// match in the sorted order.
			DeviceMarker marker = DeviceFindViewModel.toMarker(device);
			if (marker != null && mac.equals(marker.getMac())) {

				deviceMarker = marker;
				break;
			}
		}

		// Without a matching marker nothing is drawn and deviceLiveData is not posted from here.
		if (deviceMarker == null) return;

		DeviceInfo deviceInfo = DeviceManager.INSTANCE.getDeviceInfo(deviceMac);
		// postValue hands the value to the main thread later, so observer 0 gets it after initData
		// returns, not during this call.
		if (deviceInfo != null) viewModel.deviceLiveData.postValue(deviceInfo);

		ArrayList<DeviceMarker> markers = new ArrayList<DeviceMarker>();
		markers.add(deviceMarker);

		ArrayList<OverlayOptions> options = new ArrayList<>();

		for (DeviceMarker marker : markers) {

			DeviceMarkerBinding layout = DeviceMarkerBinding.inflate(getLayoutInflater());
			ImageView imageView = (ImageView) layout.imageView;
			imageView.setImageResource(marker.getImageResId());

			FrameLayout view = (FrameLayout) layout.rootView;
			// The inflated marker layout is drawn into a bitmap because a map marker icon has to
			// be a BitmapDescriptor, not a view.
			Bitmap bitmap = ImageUtil.view2Bitmap(view);

			BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);

			Bundle bundle = new Bundle();
			// The mac travels with the marker as extra info, so a marker can be matched back to
			// its device.
			bundle.putString("mac", marker.getMac());

			LatLng position = new LatLng(marker.getLatitude(), marker.getLongitude());

			OverlayOptions markerOptions = new MarkerOptions().position(position)
															  .clickable(true)
															  .extraInfo(bundle)
															  .icon(icon);

			options.add(markerOptions);
		}

		BaiduMap map = binding.bmap.getMap();
		map.addOverlays(options);
	}

	@Override
	public final void initViews() {

		// Hides the map's built-in zoom buttons.
		binding.bmap.showZoomControls(false);

		MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
		// NORMAL mode leaves the camera where it is when the location changes; true turns on the
		// heading arrow, and a null icon keeps the map's default location icon.
		MyLocationConfiguration config = new MyLocationConfiguration(mode, true, null);

		BaiduMap map = binding.bmap.getMap();
		map.setMyLocationConfiguration(config);
	}

	@Override
	public final void initListeners() {

		// The three DeviceFindBaiduClickListener instances differ only by index: 0 for back, 1 for
		// navigation, 2 for the position button.
		binding.ivBack.setOnClickListener(new DeviceFindBaiduClickListener(this, 0));

		binding.swNearFind.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));

		BaiduMap map = binding.bmap.getMap();
		map.setOnMarkerClickListener(new DeviceFindMarkerClickListener(this));

		binding.llNavigation.setOnClickListener(new DeviceFindBaiduClickListener(this, 1));
		binding.ivPosition.setOnClickListener(new DeviceFindBaiduClickListener(this, 2));
	}

	/**
	 * Does nothing until a location value exists. With no direction value yet the heading is 0.
	 * The distance text changes only when the view model also has a device position.
	 */
	public final void updateMyLocation() {

		Pair<Double, Double> myLocation = (Pair<Double, Double>) viewModel.getLocationLiveData()
																		  .getValue();
		if (myLocation == null) return;

		float azimuth = viewModel.getDirectionLiveData().getValue() == null ? 0f : (Float) viewModel.getDirectionLiveData()
																					 .getValue();

		String msg = "myLocation = " + myLocation;
		LogUtil.info(tag, msg);

		// The Pair holds latitude first and longitude second, the order used for both the location
		// data and the distance points.
		Double first = (Double) myLocation.first;
		Double second = (Double) myLocation.second;

		MyLocationData data = new MyLocationData.Builder().direction(azimuth)
														  .latitude(first)
														  .longitude(second)
														  .build();
		// The location layer is switched on at each call and only switched off in onDestroy.
		binding.bmap.getMap()
					.setMyLocationEnabled(true);
		binding.bmap.getMap()
					.setMyLocationData(data);

		// If there is no device position, the phone's location is still shown but tvDistance keeps
		// its previous text.
		Pair<Double, Double> marker = viewModel.getLocation();
		if (marker == null) return;

		LatLng p1 = new LatLng((Double) myLocation.first, (Double) myLocation.second);
		LatLng p2 = new LatLng((Double) marker.first, (Double) marker.second);
		// DistanceUtil returns the straight-line distance between the two points; formatDistance
		// turns it into display text.
		double distance = DistanceUtil.getDistance(p1, p2);

		binding.tvDistance.setText(MapNavigator.formatDistance(distance));
	}

	public final void moveMapTo(double latitude, double longitude) {

		// (0, 0) is treated as "no position", so moveMapTo(0, 0) leaves the map alone, while
		// moveMapTo(0, 116.4) still moves it.
		if (latitude == 0 && longitude == 0) return;

		LatLng poi = new LatLng(latitude, longitude);
		// A fixed zoom of 18 shows a street-level view around the target.
		MapStatus.Builder builder = new MapStatus.Builder().target(poi)
														   .zoom(18.0f);

		BaiduMap map = binding.bmap.getMap();
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());

		map.animateMapStatus(update);
	}

	@Override
	public final void onResume() {

		super.onResume();
		// TextureMapView must be given the activity's resume, pause and destroy calls to manage
		// its rendering.
		binding.bmap.onResume();
	}

	@Override
	public final void onPause() {

		super.onPause();
		binding.bmap.onPause();
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		// The location layer is turned off before the map view is destroyed.
		binding.bmap.getMap()
					.setMyLocationEnabled(false);
		binding.bmap.onDestroy();

		// The view model is only created for a valid device address
		if (viewModel != null) viewModel.updateRingState(DeviceAlertState.NORMAL);
	}
}
