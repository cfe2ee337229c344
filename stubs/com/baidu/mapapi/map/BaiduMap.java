// Stands in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map controller: keeps overlays, the own-location layer and the status in memory. */
public final class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private MapStatus mapStatus;
    private OnMarkerClickListener markerClickListener;

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) {
            return added;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = option.build();
            overlays.add(overlay);
            added.add(overlay);
        }
        return added;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /**
     * Takes effect at once in this stub; the Baidu SDK animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            this.mapStatus = update.status;
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Delivers a tap on the given marker to the listener, as a touch on the map would. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }
}
