/*
 * Routes a tap in ChoosePhotoDialog by a fixed index: 0 only dismisses, 1 asks for a camera photo,
 * and any other value asks for an album pick.
 */
package app.devicedialog;

import android.view.View;

public final class ChoosePhotoClickListener implements View.OnClickListener {
    public final int index;
    public final ChoosePhotoDialog photoDialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog choosePhotoDialog, int n) {
        this.index = n;
        this.photoDialog = choosePhotoDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch dismisses before calling back, so the callback runs while the dialog is
        // already closing; a null listener turns the tap into a plain dismiss.
        switch (this.index) {
            case 0: {
                int n = ChoosePhotoDialog.NO_OPTION;
                this.photoDialog.dismiss();
                return;
            }
            case 1: {
                int n = ChoosePhotoDialog.NO_OPTION;
                this.photoDialog.dismiss();
                if (this.photoDialog.listener == null) return;
                this.photoDialog.listener.onTakePhoto();
                return;
            }
            default: {
                int n = ChoosePhotoDialog.NO_OPTION;
                this.photoDialog.dismiss();
                if (this.photoDialog.listener == null) return;
                this.photoDialog.listener.onChooseFromAlbum();
                return;
            }
        }
    }
}
