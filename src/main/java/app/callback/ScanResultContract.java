/*
 * Adapts a caller-built Intent to the Activity Result API and pulls a scan result string out of
 * the returned data. createIntent expects its input to be an Intent already and returns it
 * unchanged, so launching with any other object fails the cast. Every type value follows the same
 * logic, so type only tells instances apart.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ScanResultContract extends ActivityResultContract {
    public final int type;

    public ScanResultContract(int type) {
        super();
        this.type = type;
    }

    /**
     * Returns the "SCAN_RESULT" extra only when resultCode is -1 (Activity.RESULT_OK) and data is
     * present. A cancelled scan or a missing intent gives null.
     */
    public final String parseScanResult(int resultCode, Intent intent) {
        switch (this.type) {
            case 0:
                if (resultCode == -1 && intent != null) {
                    return intent.getStringExtra("SCAN_RESULT");
                }
                return null;
            case 1:
                if (resultCode == -1 && intent != null) {
                    return intent.getStringExtra("SCAN_RESULT");
                }
                return null;
            default:
                if (resultCode == -1 && intent != null) {
                    return intent.getStringExtra("SCAN_RESULT");
                }
                return null;
        }
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        switch (this.type) {
            case 0:
                return (Intent) obj;
            case 1:
                return (Intent) obj;
            default:
                return (Intent) obj;
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        switch (this.type) {
            case 0:
                return parseScanResult(resultCode, intent);
            case 1:
                return parseScanResult(resultCode, intent);
            default:
                return parseScanResult(resultCode, intent);
        }
    }
}
