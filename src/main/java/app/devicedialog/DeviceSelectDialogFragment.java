/*
 * Centered dialog that pages through a device list in a ViewPager2, with one dot indicator per
 * device and cancel and confirm buttons. onCreateView binds the four required child views into an
 * EqItemBinding or throws, naming the first missing one. onViewCreated builds the adapter over
 * devices, creates the dots and registers IndicatorPageListener to move the highlight as pages
 * change. Both buttons use ActionClickListener, code 0 to close and 1 to act on selectedDevice
 * through host.
 */
package app.devicedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import adapter.DeviceCategoryAdapter;
import app.binding.EqItemBinding;
import app.devicelist.DeviceListObserver;
import views.ViewFinder;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.velbevan.audio.R;

import java.util.ArrayList;

public class DeviceSelectDialogFragment extends DialogFragment {
    public EqItemBinding binding;

    public DeviceCategoryAdapter adapter;
    /**
     * Read by ActionClickListener; when null, confirm only closes the dialog.
     */
    public DeviceListObserver host;

    public DeviceListItem selectedDevice;

    public static final int ZERO_INDEX = 0;

    /**
     * Raw list shared with the adapter and used to count the dots; null gives an empty pager and
     * no dots.
     */
    public ArrayList devices;

    /**
     * One ImageView per device in page order; IndicatorPageListener indexes it by page position.
     */
    public ArrayList indicators;

    public final void addIndicators() {
        if (devices == null) {
            return;
        }
        // Starts from a new list and an empty container, so a repeat call does not duplicate dots.
        indicators = new ArrayList<>();
        ((LinearLayout) binding.thirdView).removeAllViews();
        for (int i = ZERO_INDEX; i < devices.size(); i++) {
            ImageView indicator = new ImageView(requireContext());
            // Square dots of indicator_size pixels with half that as left and right margin, so
            // centers sit twice the size apart: size 8 gives 4 px margins and 16 px spacing.
            int size = (int) getResources().getDimension(R.dimen.indicator_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, ZERO_INDEX, size / 2, ZERO_INDEX);
            indicator.setLayoutParams(params);
            // The first dot starts selected because the pager opens on page 0.
            if (i == ZERO_INDEX) {
                indicator.setImageResource(R.drawable.bg_indicator_selected);
            } else {
                indicator.setImageResource(R.drawable.bg_indicator_unselected);
            }
            indicators.add(indicator);
            ((LinearLayout) binding.thirdView).addView(indicator);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_device_select, container, false);
        // i holds the id reported if a lookup fails; it starts at btn_cancel and each else branch
        // sets the id that was missing.
        int i = R.id.btn_cancel;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.btn_cancel);
        if (textView != null) {

            View textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.btn_confirm);
            if (textView2 != null) {

                View linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_indicators);
                if (linearLayout != null) {

                    View viewPager2 = (ViewPager2) ViewFinder.findChildViewById(view, R.id.view_pager);
                    if (viewPager2 != null) {
                        // firstView is cancel, secondView confirm, thirdView the dot row and
                        // fourthView the pager, as the casts below rely on.
                        binding = new EqItemBinding((LinearLayout) view, textView, (TextView) textView2, (LinearLayout) linearLayout, (ViewPager2) viewPager2, 10);
                        return (LinearLayout) binding.root;
                    } else {
                        i = R.id.view_pager;
                    }

                } else {
                    i = R.id.ll_indicators;
                }
            } else {
                i = R.id.btn_confirm;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding after destroy; addIndicators and onViewCreated use it, so they must
        // not run afterwards.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ViewPager2) binding.fourthView).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        adapter = new DeviceCategoryAdapter(devices != null ? devices : new ArrayList<>(),1);
        ((ViewPager2) binding.fourthView).setAdapter(adapter);

        adapter.tag = new UiCallbackDispatcher(18, this);


        // Dots are built before the page callback is registered because that callback reads
        // indicators.
        addIndicators();

        ((ViewPager2) binding.fourthView).registerOnPageChangeCallback(new IndicatorPageListener(this));

        ((TextView) binding.firstView).setOnClickListener(new ActionClickListener(this, ZERO_INDEX));
        ((TextView) binding.secondView).setOnClickListener(new ActionClickListener(this, 1));

        if (devices != null) {
            adapter.items = devices;
            adapter.notifyDataSetChanged();
        }
    }
}
