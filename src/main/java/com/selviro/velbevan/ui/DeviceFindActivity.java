/*
 * Shows where a Bluetooth device was last recorded and offers ways to find it: a near-find switch,
 * a positioning icon and a remote-find area, alongside a Google map whose camera can be moved.
 * initViews requests the map asynchronously and picks icon sets from the current product's type.
 * initData validates the "mac" extra, creates a DeviceFindViewModel and attaches four observers,
 * told apart by an index, to the device, status, location and direction LiveData. It then posts
 * the stored DeviceInfo for that address. updateDistance compares the pair held by the location
 * LiveData with the view model's device location and shows the formatted distance. On destroy, the
 * ring state is set back to normal if a view model was created.
 */
package com.selviro.velbevan.ui;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import views.ViewFinder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import app.bluetooth.DeviceManager;
import databinding.DeviceFindBinding;
import app.devicedialog.MapChooserDialogFragment;
import app.devicedialog.TitleIconDialogFragment;
import listener.CheckedChangeListener;
import model.DeviceAlertState;
import model.DeviceModel;
import app.camera.MapNavigator;
import app.user.viewmodel.DeviceFindViewModel;

public class DeviceFindActivity extends BaseActivity<DeviceFindBinding> implements OnMapReadyCallback {
    public static final int FIND_DEFAULT_INDEX = 0;
    public DeviceFindViewModel viewModel;
    public String macAddress;
    public final TitleIconDialogFragment nearFindHelper = new TitleIconDialogFragment();
    public final MapChooserDialogFragment remoteFindHelper = new MapChooserDialogFragment();
    /**
     * Null until onMapReady runs, so moveCamera is ignored before then.
     */
    public GoogleMap map;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
    }

    @Override
    public final void initViews() {
        // 通过 SupportMapFragment 对象获取 map 对象
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives later through onMapReady, which the Maps SDK calls on the main
            // thread.
            mapFragment.getMapAsync(this);
        }
        DeviceModel connectDevice = DeviceManager.instance.getCurrentProduct();
        // Without a current product, the icons keep the layout defaults.
        if (connectDevice == null) return;
        // Ordinals 0 and 3 each pick their own set of four icons; any other ordinal leaves the
        // layout's icons in place.
        switch (connectDevice.getType().ordinal()) {
            case 0:
                binding.ivPositioning.setImageResource(R.drawable.ic_positioning_vivan);
                binding.ivNearFind.setImageResource(R.drawable.ic_play_vivan);
                binding.ivRemoteFind.setImageResource(R.drawable.ic_navigation_vivan);
                binding.ivLocation.setImageResource(R.drawable.ic_location_vivan);
                break;
            case 3:
                binding.ivPositioning.setImageResource(R.drawable.ic_positioning_robot);
                binding.ivNearFind.setImageResource(R.drawable.ic_play_robot);
                binding.ivRemoteFind.setImageResource(R.drawable.ic_navigation_robot);
                binding.ivLocation.setImageResource(R.drawable.ic_location_robot);
                break;
        }
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });
        // Index 3 selects this switch's handling inside the shared listener class.
        binding.swNearFind.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        // The index (1 for the positioning icon, 2 for the remote-find area) tells the shared
        // click listener which view was tapped.
        binding.ivPositioning.setOnClickListener(new DeviceFindClickListener(this, 1));
        binding.clRemoteFind.setOnClickListener(new DeviceFindClickListener(this, 2));
    }

    @Override
    public final void initData() {
        String address = getIntent().getStringExtra("mac");
        // Stored before validation, so macAddress holds the raw extra even when it is not a valid
        // address.
        macAddress = address;
        // An address that fails the check returns before the view model exists, so viewModel stays
        // null and onDestroy skips its reset.
        if (!BluetoothUtil.isBluetoothAddress(address)) return;
        viewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);
        // All four observers share one class. Index 0 handles device info here, 1 the status data,
        // 2 the location and 3 the direction.
        viewModel.deviceLiveData.observe(this, new DeviceFindObserver(this, FIND_DEFAULT_INDEX));
        DeviceFindViewModel temp = viewModel;
        // Created lazily so that a view model reused after a configuration change keeps its
        // existing status data.
        if (temp.statusLiveData == null) {
            temp.statusLiveData = new androidx.lifecycle.MutableLiveData();
        }
        // The repository's dispatcher is replaced on every call and points at this view model.
        UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(21, viewModel);
        temp.repository.dispatcher = dispatcher;
        temp.statusLiveData.observe(this, new DeviceFindObserver(this, 1));

        viewModel.getLocationLiveData().observe(this, new DeviceFindObserver(this, 2));
        viewModel.getDirectionLiveData().observe(this, new DeviceFindObserver(this, 3));
        // The device's recorded place (name, address, time, coordinates) reaches the observers.
        DeviceInfo deviceInfo = DeviceManager.instance.getDeviceInfo(address);
        // postValue delivers on the main thread later, so the observer registered above receives
        // it. With no stored info, nothing is posted.
        if (deviceInfo != null) viewModel.deviceLiveData.postValue(deviceInfo);
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        // id reported when a required child view is missing
        int viewId;
        // Same pattern as the other screens: viewId names the first missing view. cl_control,
        // cl_location, cl_near_find, title_bar, tv_near_find, tv_remote_find and tv_title must
        // exist but are not kept in the binding.
        missing:
        {
            viewId = R.id.cl_control;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.cl_location;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.cl_near_find;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.cl_remote_find;
            ConstraintLayout clRemoteFind = (ConstraintLayout) ViewFinder.findChildViewById(root, viewId);
            if (clRemoteFind == null) break missing;
            viewId = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivArrow == null) break missing;
            viewId = R.id.iv_location;
            ImageView ivLocation = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivLocation == null) break missing;
            viewId = R.id.iv_near_find;
            ImageView ivNearFind = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivNearFind == null) break missing;
            viewId = R.id.iv_positioning;
            ImageView ivPositioning = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivPositioning == null) break missing;
            viewId = R.id.iv_remote_find;
            ImageView ivRemoteFind = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivRemoteFind == null) break missing;
            viewId = R.id.sw_near_find;
            Switch swNearFind = (Switch) ViewFinder.findChildViewById(root, viewId);
            if (swNearFind == null) break missing;
            viewId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_distance;
            TextView tvDistance = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvDistance == null) break missing;
            viewId = R.id.tv_location;
            TextView tvLocation = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvLocation == null) break missing;
            viewId = R.id.tv_near_find;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_remote_find;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvTime == null) break missing;
            viewId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_title_location;
            TextView tvTitleLocation = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvTitleLocation == null) break missing;
            return new DeviceFindBinding((ConstraintLayout) root, clRemoteFind, ivArrow, ivLocation, ivNearFind,
                    ivPositioning, ivRemoteFind, swNearFind, tvDistance, tvLocation, tvTime, tvTitleLocation);
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateDistance() {
        // The first and second entries are passed as latitude and longitude in that order,
        // matching Location.distanceBetween, so both pairs must hold Double values or the casts
        // below fail.
        Pair value = (Pair) viewModel.getLocationLiveData().getValue();
        if (value == null) return;
        LogUtil.info(tag, "myLocation = " + value);
        Pair address = viewModel.getLocation();
        // If either position is missing, the previous distance text stays unchanged.
        if (address == null) return;
        float[] distance = new float[1];
        // distanceBetween writes the distance in metres into distance[0]; two points one degree of
        // latitude apart give roughly 111 km.
        Location.distanceBetween((Double) value.first, (Double) value.second, (Double) address.first, (Double) address.second, distance);
        binding.tvDistance.setText(MapNavigator.formatDistance(distance[0]));
    }

    //方法让地图移动到指定经纬度
    public final void moveCamera(double latitude, double longitude) {
        // (0, 0) is treated as no position, so a point at exactly that coordinate is never shown.
        if (latitude == 0d && longitude == 0d) return;
        LatLng latLng = new LatLng(latitude, longitude);
        GoogleMap currentMap = this.map;
        // Before onMapReady the call is dropped, not queued.
        if (currentMap == null) return;
        // newLatLng keeps the current zoom and only pans the camera to the new centre.
        currentMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // viewModel is null when initData returned early because of an invalid address.
        if (viewModel != null) {
            viewModel.updateRingState(DeviceAlertState.NORMAL);
        }
    }
}
