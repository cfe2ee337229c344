package com.selviro.ai;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

import databinding.AiItemDeviceBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout resource ids to small local ids, and only ai_item_device is registered.
     * SparseIntArray.get returns 0 for unknown ids, so 0 means "not ours".
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.ai_item_device, 1);
    }


    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> _dataBinders = new ArrayList<>(1);
        _dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return _dataBinders;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout that is not registered this stays 0, and the method returns null so other
        // mappers can try the view.
        int localizedLayoutId =  LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal the layout name plus a "_0" suffix. Any other tag means
                    // the view was not inflated from this layout, which is an error rather than a
                    // miss.
                    if("layout/ai_item_device_0".equals(tag)) {
                        return new AiItemDeviceBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for ai_item_device is invalid. Received: " + tag);
                }
            }
        }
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
     * The layout id for a root view tag such as "layout/ai_item_device_0", or 0 when it is not ours.
     */
    @Override
    public final int getLayoutId(String tag) {
        if ("layout/ai_item_device_0".equals(tag)) {
            return R.layout.ai_item_device;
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
