package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.TwoViewBinding;

/**
 * Row holder of CountryCodeAdapter: the country-name and phone-code binding.
 */
public final class AiInitCallback extends RecyclerView.ViewHolder {
    public final TwoViewBinding binding;

    public AiInitCallback(TwoViewBinding binding) {
        // The holder's item view is the binding's root, and the binding is kept so the adapter can
        // reach the row's child views.
        super(binding.getRoot());
        this.binding = binding;
    }
}
