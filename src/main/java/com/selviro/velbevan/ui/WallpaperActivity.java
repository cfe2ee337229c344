/*
 * Wallpaper browsing screen with a horizontal category strip and a two-column wallpaper grid.
 * initData requests the category list with WallpaperResponseCallback index 0, and loadWallpapers
 * requests one category's wallpapers with index 1; both responses arrive asynchronously. The
 * strip's SelectionAdapter is built over the wallpapers list and the grid's MultiTypeAdapter over
 * the categories list. Each adapter gets its own WallpaperActionHandler, and another handler
 * receives the GetContent image result. copyUriToCacheFile turns a picked content URI into a cache
 * file.
 */
package com.selviro.velbevan.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;
import adapter.SelectionAdapter;
import api.ApiClient;
import app.devicedialog.ChoosePhotoDialog;
import app.devicedialog.CommonDialogFragment;
import app.user.viewmodel.ContentViewModel;
import databinding.WallpaperBinding;
import decoration.SpaceItemDecoration;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class WallpaperActivity extends BaseActivity<WallpaperBinding> {

    public static final int DEFAULT_INDEX = 0;

    public static final int classInit = 0;

    /**
     * Log tag used by copyUriToCacheFile.
     */
    private static final String TAG = "WallpaperActivity";

    /**
     * Handed to the SelectionAdapter on rvCategories in initListeners.
     */
    public List wallpapers = new ArrayList<>();
    /**
     * Handed to the MultiTypeAdapter on rvWallpapers in initListeners.
     */
    public List categories = new ArrayList<>();
    public SelectionAdapter wallpaperAdapter;
    /**
     * Both dialogs stay null until initViews creates them, so nothing may use them before then.
     */
    public ChoosePhotoDialog uploadDialog;
    public CommonDialogFragment progressDialog;

    public ContentViewModel viewModel;

    /**
     * Registered at construction, as the Activity Result API requires before STARTED; the chosen
     * URI goes to WallpaperActionHandler.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new WallpaperActionHandler(this)
    );

    @Override
    public final ViewBinding createBinding() {
        // Each lookup first records its id, so a missing view is named in the exception.
        // iv_upload_icon and tv_title are checked but not kept.
        View view = getLayoutInflater().inflate(R.layout.activity_wallpaper, null, false);
        int id = R.id.cv_upload;
        CardView cvUpload = (CardView) ViewFinder.findChildViewById(view, R.id.cv_upload);
        if (cvUpload != null) {
            id = R.id.iv_upload_icon;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_upload_icon) != null) {
                id = R.id.rv_categories;
                RecyclerView rvCategories = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_categories);
                if (rvCategories != null) {
                    id = R.id.rv_wallpapers;
                    RecyclerView rvWallpapers = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_wallpapers);
                    if (rvWallpapers != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                            return new WallpaperBinding((ConstraintLayout) view, cvUpload, rvCategories, rvWallpapers);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        binding.cvUpload.setOnClickListener(new com.google.android.material.datepicker.s_2(25, this));

        // Listen for category selection
        wallpaperAdapter = new SelectionAdapter(wallpapers, 1);
        // Each adapter gets a separate WallpaperActionHandler bound to this activity; here the
        // handler is stored in the adapter's tag field.
        wallpaperAdapter.tag = new WallpaperActionHandler(this);
        // The layout managers are attached in initViews. A RecyclerView lays out nothing without
        // one, so either order of the two setup methods ends with a usable list.
        binding.rvCategories.setAdapter(wallpaperAdapter);

        MultiTypeAdapter wallpaperListAdapter = new MultiTypeAdapter(categories, 3);
        wallpaperListAdapter.payload = new WallpaperActionHandler(this);
        binding.rvWallpapers.setAdapter(wallpaperListAdapter);
    }

    @Override
    public final void initViews() {
        // Setup category RecyclerView
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Setup wallpapers RecyclerView with GridLayoutManager (2 columns)
        binding.rvWallpapers.setLayoutManager(new GridLayoutManager(this, 2));
        // Item spacing is given in dp and converted with DisplayUtil so that it follows the screen
        // density.
        int spaceInDp = 15;
        int spaceInPixels = DisplayUtil.dpToPx(this, spaceInDp);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(spaceInPixels, 0);
        binding.rvWallpapers.addItemDecoration(spaceDecoration);

        uploadDialog = new ChoosePhotoDialog();
        progressDialog = new CommonDialogFragment();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);

        // Load category list
        ApiClient.getInstance().getWallpaperCategories().enqueue(new WallpaperResponseCallback(this, 0));
    }


    /**
     * Catches every Exception, so a SecurityException or a missing file from the resolver also
     * yields null and a logged error rather than a crash.
     */
    public final File copyUriToCacheFile(Uri uri) {
        try {
            ContentResolver contentResolver = getContentResolver();
            InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) return null;

            // The file name puts the current time between a wallpaper_ prefix and a .jpg suffix,
            // regardless of the source type.
            File tempFile = new File(getCacheDir(), "wallpaper_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(tempFile);

            // Uses 4 KB chunks and writes only the count returned by read, so the last partial
            // chunk adds no stale buffer bytes.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();

            return tempFile;
        } catch (Exception e) {
            LogUtil.error(TAG, "Create temp file error: " + e);
            return null;
        }
    }

    // Load wallpapers of the given category
    public final void loadWallpapers(String categoryId) {
        // Each call starts an independent request. If the user switches categories quickly,
        // responses can arrive in either order, and the callback receives each one.
        ApiClient.getInstance().getWallpapers(categoryId).enqueue(new WallpaperResponseCallback(this, 1));
    }
}
