/*
 * Routes clicks on the QR scan screen by kind: 0 closes the screen, 1 opens the gallery to pick an
 * image, and any other kind opens a dialog for typing the code by hand.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.selviro.ai.ui.QRCodeScanActivity;
import com.velbevan.audio.R;

import app.ui.dialog.CommonEditDialog;
import core.CallbackDispatcher;

public final class QRCodeScanClickListener implements View.OnClickListener {
    public final int kind;
    public final QRCodeScanActivity activity;

    public QRCodeScanClickListener(QRCodeScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = QRCodeScanActivity.NO_LANG_INDEX;
                activity.finish();
                return;
            case 1:
                int i2 = QRCodeScanActivity.NO_LANG_INDEX;
                ComponentActivity componentActivity = activity;
                // Pick an image containing the QR code from the gallery
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Request code 2 identifies this pick when its result returns to the activity.
                componentActivity.startActivityForResult(intent, 2);
                return;
            default:
                QRCodeScanActivity qRCodeScanActivity2 = activity;
                // isAdded stops the shared edit dialog from being shown twice. When it is not
                // shown yet, its texts and result listener are set first. Then it is shown, and
                // camera image analysis is switched off while the dialog is open.
                if (!qRCodeScanActivity2.loadingDialog.isAdded()) {
                    qRCodeScanActivity2.loadingDialog.title = qRCodeScanActivity2.getString(R.string.ai_manual_input);
                    qRCodeScanActivity2.loadingDialog.hint = qRCodeScanActivity2.getString(R.string.ai_please_input_active_code);
                    CommonEditDialog commonEditDialog = qRCodeScanActivity2.loadingDialog;
                    commonEditDialog.listener = new CallbackDispatcher(27, qRCodeScanActivity2);
                    commonEditDialog.show(qRCodeScanActivity2.getSupportFragmentManager(), "QRCodeScanActivity");
                    qRCodeScanActivity2.getCameraScan().setAnalyzeImage(false);
                }
                return;
        }
    }
}
