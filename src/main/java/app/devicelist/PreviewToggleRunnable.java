/*
 * Deferred action for the device list page. Kind 0 marks a device as matched, so new scan results
 * no longer open a preview. Any other kind toggles scanning: it stops an active LE scan, or
 * otherwise starts one through the fragment.
 */
package app.devicelist;

/**
 * 设备列表页的延迟动作，按 kind 区分。
 */
public final class PreviewToggleRunnable implements Runnable {
    public final int kind;
    public final DeviceListFragment f;

    public PreviewToggleRunnable(DeviceListFragment f, int kind) {
        this.kind = kind;
        this.f = f;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                // 标记已匹配，之后不再弹出新设备预览
                f.hasMatchedDevice = true;
                break;
            }

            default: {
                if (f.permissionViewModel.scanSession.scanFilter.scanning) {
                    f.permissionViewModel.scanSession.scanFilter.stopLeScan();
                } else {
                    f.startScanIfReady();
                }
                break;
            }
        }
    }
}
