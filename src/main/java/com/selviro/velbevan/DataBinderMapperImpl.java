package com.selviro.velbevan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.DeviceItemBindingImpl;
import binding.DeviceItemBindingBase;

import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to small internal keys and builds the matching binding for a tagged
 * root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Key 0 is what SparseIntArray returns for an unknown layout, so real keys start at 1.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.item_device, 1);
    layoutIdMap.put(R.layout.item_device_scanned, 2);
  }

  /**
   * Lists the mappers of the libraries this module depends on, so their layouts can also be bound.
   */
  @Override
  public final List collectDependencies() {
    ArrayList list = new ArrayList(2);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.selviro.ai.DataBinderMapperImpl());
    return list;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // An unknown layout gives 0 here and falls through to the null return.
    int id = layoutIdMap.get(layoutId);
    if (id > 0) {
      // The layout tag names the layout and its variant, so a view inflated from another layout is
      // rejected.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (id == 1) {  if ("layout/item_device_0".equals(tag)) {
            return new DeviceItemBindingBase(view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      if (id == 2) {  if ("layout/item_device_scanned_0".equals(tag)) {
            return new DeviceItemBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + tag);
      }
    }
    // Null means the layout is not one of this module's own.
    return null;
  }
}
