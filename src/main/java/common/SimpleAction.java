package common;

import com.selviro.lib.util.LogUtil;

/**
 * Actions that capture nothing; the id picks the job.
 * 4: closing the preview sheet of an already connected device on the home list. The sheet is
 * dismissed by its own click handler; nothing else changes, so the close is only logged.
 */
public final class SimpleAction implements Runnable {
    public final int id;

    public SimpleAction(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            // Every id, not only 4, logs this same line.
            case 4:
            default:
                LogUtil.info("DeviceListFragment", "connected device preview closed");
                break;
        }
    }
}
