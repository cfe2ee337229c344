/*
 * RecyclerView row holder that keeps an ActionCallback binding and uses the binding's root view as
 * the row's item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import holders.ActionCallback;

public final class ActionCallbackHolder extends RecyclerView.ViewHolder {
    public final ActionCallback binding;

    public ActionCallbackHolder(ActionCallback binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
