/*
 * Holds a DeviceScanViewModel; startScan gives one to the scan session as its scanView.
 */
package app.user.viewmodel;

public final class ScanViewModelHolder {
    public final DeviceScanViewModel viewModel;

    public ScanViewModelHolder(DeviceScanViewModel vm) {
        this.viewModel = vm;
    }
}
