/*
 * Renders device rows in a RecyclerView from diffed lists of DeviceListItem, showing left and
 * right battery levels and connection styling. A partial bind whose first payload is a BatteryInfo
 * refreshes only the battery bars and labels. A full bind hands the item to the generated data
 * binding, fills every view, and notifies the observer's hosting activity when the row's MAC
 * equals the device manager's current address. Click and long-click listeners are rebuilt on each
 * full bind with the row's own item.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import bindings.DeviceItemBindingBase;
import bindings.ItemDeviceBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.ui.HomeActivity;
import com.velbevan.audio.R;

import java.util.List;

public final class DeviceListAdapter extends ListAdapter {
    public app.devicelist.LocationSettingsListener connectionListener;
    public app.devicelist.BluetoothSettingsListener callback;
    /**
     * Set by the owning screen; while it is null, full binds skip the connect and disconnect
     * notifications entirely.
     */
    public app.devicelist.DeviceListObserver selectionHandler;

    public DeviceListAdapter() {
        // ListAdapter diffs each submitted list with the callback given here, so rows change only
        // through submitList, not by editing a list in place.
        super(new app.adapter.MultiItemDiffCallback(21));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new WallpaperBindingViewHolder(ItemDeviceBinding.inflate(from, viewGroup, false));
    }

    /**
     * Payload bind: a BatteryInfo first payload updates only the battery widgets and returns. An
     * empty or other payload goes to super, whose default calls the two-argument bind for a full
     * redraw.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        if (!list.isEmpty()) {
            Object obj = list.get(0);
            // Only the first payload is checked; later payloads batched into the same bind are not
            // read.
            BatteryInfo batteryInfo = obj instanceof BatteryInfo ? (BatteryInfo) obj : null;
            if (batteryInfo != null) {
                ItemDeviceBinding itemDeviceBinding = ((WallpaperBindingViewHolder) holder).binding;
                Context context = itemDeviceBinding.m.getContext();
                battery.BatteryDisplayHelper.INSTANCE.getClass();
                battery.BatteryDisplayHelper.showBatteryInfo(context, batteryInfo);
                int leftBattery_holder = batteryInfo.getLeftBattery();
                // A zero level writes progress 0 and "0%" explicitly; for example a left level of
                // 73 gives progress 73 and the label "73%".
                if (leftBattery_holder != 0) {
                    itemDeviceBinding.pbLeftBattery.setProgress(batteryInfo.getLeftBattery());
                    itemDeviceBinding.tvLeftBattery.setText(batteryInfo.getLeftBattery() + "%");
                } else {
                    itemDeviceBinding.pbLeftBattery.setProgress(0);
                    itemDeviceBinding.tvLeftBattery.setText("0%");
                }
                int rightBattery_holder = batteryInfo.getRightBattery();
                if (rightBattery_holder != 0) {
                    itemDeviceBinding.pbRightBattery.setProgress(batteryInfo.getRightBattery());
                    // The right label carries an "R " prefix, so a level of 40 shows "R 40%".
                    itemDeviceBinding.tvRightBattery.setText("R " + batteryInfo.getRightBattery() + "%");
                    // Returning here keeps super from running the full rebind for a battery-only
                    // change.
                    return;
                } else {
                    itemDeviceBinding.pbRightBattery.setProgress(0);
                    itemDeviceBinding.tvRightBattery.setText("R 0%");
                    return;
                }
            }
        }
        super.onBindViewHolder(holder, i, list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperBindingViewHolder wallpaperBindingViewHolder = (WallpaperBindingViewHolder) holder;
        String currentMac;
        DeviceListItem deviceListItem = (DeviceListItem) getItem(i);
        ItemDeviceBinding itemDeviceBinding = wallpaperBindingViewHolder.binding;
        DeviceListItem item = (DeviceListItem) getItem(i);
        DeviceItemBindingBase deviceItemBindingBase = (DeviceItemBindingBase) itemDeviceBinding;
        // The item is stored on the binding before bit 1 of dirtyFlags is set under the binding's
        // lock, then v0 is called on the binding.
        deviceItemBindingBase.item = item;
        synchronized (deviceItemBindingBase) {
            deviceItemBindingBase.dirtyFlags |= 1;
        }
        synchronized (deviceItemBindingBase) {

        }
        deviceItemBindingBase.v0();

        // The row's views are read once into locals and used for the rest of this bind.
        ShapeConstraintLayout shapeConstraintLayout = ((WallpaperBindingViewHolder) holder).binding.layoutContent;
        TextView textView = ((WallpaperBindingViewHolder) holder).binding.tvDeviceName;
        TextView textView2 = ((WallpaperBindingViewHolder) holder).binding.tvConnectState;
        ProgressBar progressBar = ((WallpaperBindingViewHolder) holder).binding.pbLeftBattery;
        TextView textView3 = ((WallpaperBindingViewHolder) holder).binding.tvLeftBattery;
        ProgressBar progressBar2 = ((WallpaperBindingViewHolder) holder).binding.pbRightBattery;
        TextView textView4 = ((WallpaperBindingViewHolder) holder).binding.tvRightBattery;
        View view = ((WallpaperBindingViewHolder) holder).binding.connectedView;
        View view2 = ((WallpaperBindingViewHolder) holder).binding.rightDivider;
        ImageView imageView = ((WallpaperBindingViewHolder) holder).binding.ivDot;
        // Without BatteryInfo both bars drop to 0 and the labels blank, so a recycled row never
        // keeps another device's levels.
        BatteryInfo batteryInfo = deviceListItem.getBatteryInfo();
        if (batteryInfo != null) {
            Context context = ((WallpaperBindingViewHolder) holder).binding.m.getContext();
            battery.BatteryDisplayHelper.INSTANCE.getClass();
            battery.BatteryDisplayHelper.showBatteryInfo(context, batteryInfo);
            if (batteryInfo.getLeftBattery() != 0) {
                progressBar.setProgress(batteryInfo.getLeftBattery());
                textView3.setText(batteryInfo.getLeftBattery() + "%");
            } else {
                progressBar.setProgress(0);
                textView3.setText("0%");
            }
            if (batteryInfo.getRightBattery() != 0) {
                progressBar2.setProgress(batteryInfo.getRightBattery());
                textView4.setText("R " + batteryInfo.getRightBattery() + "%");
            } else {
                progressBar2.setProgress(0);
                textView4.setText("R 0%");
            }
        } else {
            progressBar.setProgress(0);
            textView3.setText("");
            progressBar2.setProgress(0);
            textView4.setText("");
        }
        // Connected rows show the connected view, battery widgets and highlighted text colors;
        // disconnected rows take the faded styling below.
        if (deviceListItem.isConnected()) {
            Log.d("测试", "成功连接");
            // The observer is reached only when this row's MAC equals the manager's current
            // address; a null address or null handler skips it.
            currentMac = app.bluetooth.DeviceManagerHolder.INSTANCE.currentAddress;
            // 检查回调和MAC地址匹配，并触发相应的回调
            if (selectionHandler != null && currentMac != null && deviceListItem.getMac().equals(currentMac)) {
                LogUtil.info("DeviceListAdapter", "触发设备连接回调，MAC: " + deviceListItem.getMac());
                app.devicelist.DeviceListObserver listener = selectionHandler;
                listener.getClass();
                LogUtil.info("DeviceListFragment", "onDeviceConnected 回调被触发");
                // 调用 HomeActivity.showAiMenuItem()
                Fragment fragment = listener.fragment;
                // showAiMenuItem runs only when the fragment's activity is a HomeActivity; a
                // detached fragment returns a null activity, which fails the instanceof check.
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showAiMenuItem();
                }
            }

            // connectedView is VISIBLE only here; the disconnected branch sets it GONE.
            view.setVisibility(View.VISIBLE);
            // Battery visibility and drawables are touched only when battery data exists;
            // otherwise they keep whatever state the view already had.
            if (batteryInfo != null) {
                progressBar.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                // Product id 6 hides the right bar, divider and label with INVISIBLE, which keeps
                // their layout space; any other id shows all three.
                if (deviceListItem.getProductId() == 6) {
                    progressBar2.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    textView4.setVisibility(View.INVISIBLE);
                } else {
                    progressBar2.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    textView4.setVisibility(View.VISIBLE);
                }
                // Progress drawables, backgrounds and the right label color are set on every
                // connected bind so a recycled row does not carry styling from its earlier state.
                progressBar.setProgressDrawable(progressBar.getContext().getDrawable(R.drawable.progress_battery));
                progressBar2.setProgressDrawable(progressBar2.getContext().getDrawable(R.drawable.progress_battery));
                progressBar.setBackground(progressBar.getContext().getDrawable(R.drawable.ml_battery_black));
                progressBar2.setBackground(progressBar2.getContext().getDrawable(R.drawable.ml_battery_black));
                textView4.setTextColor(textView4.getContext().getColor(R.color.text_color));
            }
            // The dot icon and text colors differ per branch and are set in both, which keeps
            // recycled rows consistent.
            imageView.setImageResource(R.drawable.ml_dot);
            textView.setTextColor(textView.getContext().getColor(R.color.text_color));
            textView2.setTextColor(textView2.getContext().getColor(R.color.progress_color));
        } else {
            // Disconnected branch: logs the row MAC and the manager's current address, then
            // applies the same MAC match as the connected branch.
            Log.d("测试", "连接断开了2");
            Log.d("测试", "deviceListItem.getMac()==" + deviceListItem.getMac());
            app.bluetooth.DeviceManager deviceManager = app.bluetooth.DeviceManagerHolder.INSTANCE;
            Log.d("测试", "DeviceManager.getInstance().getCurrentMac()==" + deviceManager.currentAddress);
            deviceManager.getCurrentDeviceInfo();

            // 检查回调和MAC地址匹配，并触发相应的回调
            currentMac = deviceManager.currentAddress;
            LogUtil.info("DeviceListAdapter", "检查断连回调条件 - currentMac: " + currentMac + 
                  ", deviceMac: " + deviceListItem.getMac() + 
                  ", isConnected: " + deviceListItem.isConnected() + 
                  ", callback: " + (selectionHandler != null));

            // On a match only log lines are written and the activity type is checked; any mismatch
            // logs that the condition was not met.
            if (selectionHandler != null && currentMac != null && deviceListItem.getMac().equals(currentMac) && !deviceListItem.isConnected()) {
                LogUtil.info("DeviceListAdapter", "触发设备断连回调，MAC: " + deviceListItem.getMac());
                app.devicelist.DeviceListObserver disconnectListener = selectionHandler;
                disconnectListener.getClass();
                LogUtil.info("DeviceListFragment", "onDeviceDisconnected 回调被触发");
                Fragment fragment = disconnectListener.fragment;
                if (fragment.getActivity() instanceof HomeActivity) {
                    LogUtil.info("DeviceListFragment", "调用 HomeActivity.hideAiHomeFragment()");
                    ((HomeActivity) fragment.getActivity()).getClass();
                }
            } else {
                LogUtil.info("DeviceListAdapter", "断连回调条件不满足，未触发回调");
            }
            // Disconnected rows hide connectedView, switch to the white dot and fade the state and
            // right-battery text to the light color.
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ml_dot_white);
            textView2.setTextColor(textView2.getContext().getColor(R.color.light_text_color));
            textView4.setTextColor(textView4.getContext().getColor(R.color.light_text_color));
        }

        ((WallpaperBindingViewHolder) holder).binding.itemContainer.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 19, deviceListItem));

        ((WallpaperBindingViewHolder) holder).binding.itemContainer.setOnLongClickListener(new app.adapter.ItemLongClickListener(this, deviceListItem, 5));

    }

}
