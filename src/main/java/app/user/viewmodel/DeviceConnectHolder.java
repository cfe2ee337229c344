package app.user.viewmodel;

/**
 * Hands the device list model (DeviceListModelImpl) the view model of the device list screen, so
 * its list and preview updates reach that screen's LiveData.
 */
public final class DeviceConnectHolder {
    /**
     * Final: the model reaches the same view model for as long as it holds this object.
     */
    public final DeviceConnectViewModel viewModel;

    public DeviceConnectHolder(DeviceConnectViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
