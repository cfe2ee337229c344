package adapter;

import androidx.recyclerview.widget.h2_2;

import bindings.EqSquareBinding;

/**
 * Keeps the EQ square binding; its root becomes the item view.
 */
public final class SimpleBindingViewHolder extends h2_2 {
  public final EqSquareBinding binding;

  public SimpleBindingViewHolder(EqSquareBinding binding) {
    super(binding.root);
    this.binding = binding;
  }
}
