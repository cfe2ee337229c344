/*
 * Receives the choice made in ChoosePhotoDialog: take a photo or pick one from the album.
 */
package app.devicedialog;

/**
 * 文件：选择照片
 */
public interface ChoosePhotoCallback {
    void onTakePhoto();

    void onChooseFromAlbum();
}
