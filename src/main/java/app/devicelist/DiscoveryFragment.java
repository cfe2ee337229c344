/*
 * Builds the discovery screen: a binding over four required views, three tappable rows and a
 * three-column white-noise grid fed by a ContentViewModel shared at activity scope. bindViewModel
 * must run before onResume, because each resume uses viewModel both to receive the content
 * request's result and to load the white-noise list. Updates to that list reach MenuObserver.
 */
package app.devicelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DiscoveryBinding;

import com.selviro.lib.util.DisplayUtil;
import com.velbevan.audio.R;

import base.BaseBindingFragment;

import decoration.SpaceItemDecoration;

import app.user.viewmodel.ContentCallback;
import app.user.viewmodel.ContentViewModel;

import views.ViewFinder;

import api.ApiClient;

public class DiscoveryFragment extends BaseBindingFragment<DiscoveryBinding> {

    public ContentViewModel viewModel;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // missingId is set before each lookup, so when a lookup returns null the exception below
        // names the view being checked. If ll_popup_wallpaper is absent, for example, the chain
        // falls through with missingId set to that id.
        int missingId = R.id.ll_new_product_release;
        LinearLayout newProductRelease = (LinearLayout) ViewFinder.findView(view, R.id.ll_new_product_release);
        if (newProductRelease != null) {
            missingId = R.id.ll_popup_wallpaper;
            LinearLayout popupWallpaper = (LinearLayout) ViewFinder.findView(view, R.id.ll_popup_wallpaper);
            if (popupWallpaper != null) {
                missingId = R.id.ll_white_noise_header_1;
                LinearLayout whiteNoiseHeader = (LinearLayout) ViewFinder.findView(view, R.id.ll_white_noise_header_1);
                if (whiteNoiseHeader != null) {
                    missingId = R.id.rv_white_noise_1;
                    RecyclerView whiteNoiseList = (RecyclerView) ViewFinder.findView(view, R.id.rv_white_noise_1);
                    if (whiteNoiseList != null) {
                        missingId = R.id.title_bar;
                        if ((ConstraintLayout) ViewFinder.findView(view, R.id.title_bar) != null) {
                            missingId = R.id.tv_title;
                            if ((TextView) ViewFinder.findView(view, R.id.tv_title) != null) {
                                return new DiscoveryBinding((ConstraintLayout) view, newProductRelease, popupWallpaper,
                                        whiteNoiseHeader, whiteNoiseList);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindViewModel() {
        // Scoping the provider to the activity returns the same ContentViewModel instance to every
        // fragment of that activity that asks for it. Observing with this ties the observer to the
        // fragment's lifecycle.
        viewModel = (ContentViewModel) new ViewModelProvider(requireActivity()).get(ContentViewModel.class);
        viewModel.whiteNoiseList.observe(this, new MenuObserver(this));
    }

    @Override
    public final void setListeners() {
        // Each row gets its own MenuClickListener, which receives the fragment and an action code
        // (1, 2 or 0).
        binding.newProductRelease.setOnClickListener(new MenuClickListener(this, 1));
        binding.popupWallpaper.setOnClickListener(new MenuClickListener(this, 2));
        binding.whiteNoiseHeader.setOnClickListener(new MenuClickListener(this, 0));
    }

    @Override
    public final void initView() {
        // fails fast when the fragment is not attached
        requireContext();
        // Three cells per row, so nine white-noise items take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        binding.whiteNoiseList.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid moves with its scrolling parent rather than
        // scrolling on its own.
        binding.whiteNoiseList.setNestedScrollingEnabled(false);

        // The 10 dp gap is converted to pixels for the display density before it is handed to the
        // decoration along with 0.
        int space = DisplayUtil.dpToPx(requireContext(), 10.0F);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space, 0);
        binding.whiteNoiseList.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Content is requested on every resume, not only the first, so returning to the screen
        // reloads it.
        ApiClient.getService().getContent().enqueue(new ContentCallback(viewModel, 0));
        viewModel.loadWhiteNoiseList();
    }
}
