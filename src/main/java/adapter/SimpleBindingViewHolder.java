/*
 * Keeps an EqSquareBinding with the holder, using its root field as the recycled item view.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.EqSquareBinding;

public final class SimpleBindingViewHolder extends RecyclerView.ViewHolder {
  public final EqSquareBinding binding;

  public SimpleBindingViewHolder(EqSquareBinding binding) {
    super(binding.root);
    this.binding = binding;
  }
}
