/*
 * Shows a CustomEqProfile layout as a bottom sheet and attaches a DismissClickListener to its
 * source view once the view exists.
 */
package app.devicedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device2.CustomEqProfile;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * View绑定
 */
public class ViewBindingFragment extends BottomSheetDialogFragment {
    public static final int NO_OPTION = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated relies on this.
     */
    public CustomEqProfile binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomEqProfile.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field drops the view hierarchy when the view is destroyed, even if the
        // fragment itself lives on.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.source).setOnClickListener(new DismissClickListener(this, 1));
    }
}
