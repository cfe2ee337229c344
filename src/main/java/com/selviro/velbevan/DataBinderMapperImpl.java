package com.selviro.velbevan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.DeviceItemBindingImpl;
import bindings.DeviceItemBindingBase;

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
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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

  /**
   * No layout of this module binds several root views, so a view array never maps here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * The layout id for a root view tag such as "layout/item_device_0", or 0 when it is not ours.
   */
  @Override
  public final int getLayoutId(String tag) {
    if ("layout/item_device_0".equals(tag)) {
      return R.layout.item_device;
    }
    if ("layout/item_device_scanned_0".equals(tag)) {
      return R.layout.item_device_scanned;
    }
    return 0;
  }

  /**
   * Binding variable ids of this module; 0 is the "_all" id every module has.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
