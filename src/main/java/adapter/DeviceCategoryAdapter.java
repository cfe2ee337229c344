/*
 * Feeds a RecyclerView in one of two shapes chosen by the mode fixed at construction: mode 0 shows
 * ProductCategory rows, each with a name header and a horizontal nested list of at most two
 * products, while any other mode shows DeviceSelectPage rows with two device slots.
 * onCreateViewHolder, onBindViewHolder and getItemCount each switch on that same mode, so the
 * list's element type must match it. Device slots are styled by comparing each device with
 * selectedDevice, which is read on every bind, and clicks go to listener objects built per bind
 * with the row's data.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.DeviceSelectPage;
import com.selviro.velbevan.data.response.Product;
import com.selviro.velbevan.data.response.ProductCategory;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.velbevan.audio.R;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.core3.LogUtil2;
import views.ViewFinder;

public final class DeviceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements must be ProductCategory in mode 0 and DeviceSelectPage in other
     * modes, because onBindViewHolder casts each element by that rule.
     */
    public List items;

    /**
     * Device that gets the selected style; it is cast to DeviceListItem on each device bind, so it
     * must be that type or null, and a change shows only on rows bound afterwards.
     */
    public Object selectedDevice;
    public Object tag;
    public final int mode;

    
    /**
     * Mode 1 stores the list as passed, null included, while every other mode turns null into an
     * empty list; getItemCount relies on this, since mode 0 calls size() with no null check.
     */
    public DeviceCategoryAdapter( List categories, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.items = new ArrayList<>();
                if (categories != null) {
                    items = categories;
                }
                break;

            case 1:
                this.items = categories;
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;


        // viewType is ignored: mode alone picks the layout, so every row of one adapter uses the
        // same holder type.
        switch (mode) {
            case 0:

                view = LogUtil2.inflate(parent, R.layout.item_category_with_products, parent, false);

                return new CategoryViewHolder(view);
            default:
                view = LogUtil2.inflate(parent, R.layout.item_device_select_page, parent, false);
                // missingId always holds the id about to be looked up, so the first null lookup
                // leaves it naming that view; if iv_device_2 is absent, the exception message
                // carries its resource name.
                int missingId = R.id.device_item_1;
                LinearLayout deviceItem1 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.device_item_1);
                if (deviceItem1 != null) {
                    missingId = R.id.device_item_2;
                    LinearLayout deviceItem2 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.device_item_2);
                    if (deviceItem2 != null) {
                        missingId = R.id.iv_device_1;
                        ImageView deviceImage1 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_1);
                        if (deviceImage1 != null) {
                            missingId = R.id.iv_device_2;
                            ImageView deviceImage2 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_2);
                            if (deviceImage2 != null) {
                                missingId = R.id.tv_device_name_1;
                                TextView deviceName1 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name_1);
                                if (deviceName1 != null) {
                                    missingId = R.id.tv_device_name_2;
                                    TextView deviceName2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name_2);
                                    if (deviceName2 != null) {
                                        o3_2 binding = new o3_2((LinearLayout) view, deviceItem1, deviceItem2, deviceImage1, deviceImage2,
                                                deviceName1, deviceName2, 6);
                                        return new SelectableViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List list = items;
        DeviceSelectPage page;

        switch (mode) {
            case 0:
                CategoryViewHolder catHolder = (CategoryViewHolder) holder;
                ProductCategory category = (ProductCategory) list.get(position);
                // 设置分类名称
                catHolder.categoryName.setText(category.getName());

                // 设置产品列表（最多显示两个）
                List<Product> products = category.getProducts();
                if (products != null && !products.isEmpty()) {

                        // subList gives a view of the first two items, so a category with five
                        // products shows two and one with a single product shows one.
                        List<Product> pruducts2 = products.size() > 2 ? products.subList(0, 2) : products;

                    MultiTypeAdapter productAdapter = new MultiTypeAdapter(pruducts2,2);

                    productAdapter.payload = new UiCallbackDispatcher(16, this);

                    {
                        // The nested RecyclerView stays with its recycled holder, so its layout
                        // manager and spacing are set up once per holder, not once per bind.
                        RecyclerView recyclerView = catHolder.productList;

                        // 检查是否已经设置了布局管理器
                        if (recyclerView.getLayoutManager() == null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(
                                    catHolder.itemView.getContext(),
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                            );
                            recyclerView.setLayoutManager(layoutManager);
                        }

                        // 检查是否已经添加了分隔线（避免重复添加）
                        if (!catHolder.decorationAdded) {

                                // 添加分隔线
                                int spaceInPixels = DisplayUtil.dpToPx(catHolder.itemView.getContext(), 15); // 15dp 转换为像素
                                // Decorations pile up on a RecyclerView, so adding one on every
                                // bind would widen the gaps each time the holder is reused; the
                                // flag below stops that.
                                recyclerView.addItemDecoration(new SpaceItemDecoration(spaceInPixels, 1));
                                catHolder.decorationAdded = true;

                        }

                        // A new adapter is set on every bind. A category with no products clears
                        // the adapter instead.
                        recyclerView.setAdapter(productAdapter);
                    }

                } else {
                    // Clearing the adapter keeps a recycled row from showing the previous
                    // category's products when this category has none or a null list.
                    catHolder.productList.setAdapter(null);
                }
                // 分类头部点击事件
                com.youth.banner.adapter.ActionClickListener l = new com.youth.banner.adapter.ActionClickListener(this, 18, category);

                // The listener is replaced on every bind, so a header click carries this row's
                // category rather than one a recycled holder showed earlier.
                catHolder.headerLayout.setOnClickListener(l);
                break;
            default:
                SelectableViewHolder holder2 = (SelectableViewHolder) holder;
                // A page fills at most two slots, device 0 in the first and device 1 in the
                // second, and further devices are not shown; getDevices() must not return null
                // because size() is called on it.
                page = (DeviceSelectPage) list.get(position);

                // An empty slot is made INVISIBLE rather than GONE, so it keeps its space and the
                // other slot stays in place; a page with one device shows only the first slot.
                List<DeviceListItem> devices = page.getDevices();

                // 设置第一个设备
                if (devices.size() > 0) {
                    DeviceListItem device1 = devices.get(0);
                    ((TextView) holder2.binding.g).setText(device1.getDeviceName());
                    ((ImageView) holder2.binding.e).setImageResource(device1.getProductImageResId());
                    // 根据选中状态设置样式
                    SelectableViewHolder.applySelectionStyle((LinearLayout) holder2.binding.c, (TextView) holder2.binding.g, (ImageView) holder2.binding.e, device1, (DeviceListItem) selectedDevice);
                    // 点击事件
                    ((LinearLayout) holder2.binding.c).setOnClickListener(new DeviceSelectClickListener(holder2, device1,0));
                    ((LinearLayout) holder2.binding.c).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) holder2.binding.c).setVisibility(View.INVISIBLE);
                }


                // 设置第二个设备
                if (devices.size() > 1) {
                    // Mirrors the first slot, using the second set of binding views and passing
                    // index 1 instead of 0 to DeviceSelectClickListener.
                    DeviceListItem device2 = devices.get(1);
                    ((TextView) holder2.binding.h).setText(device2.getDeviceName());
                    ((ImageView) holder2.binding.f).setImageResource(device2.getProductImageResId());

                    // 根据选中状态设置样式
                    SelectableViewHolder.applySelectionStyle((LinearLayout) holder2.binding.d, (TextView) holder2.binding.h, (ImageView) holder2.binding.f, device2, (DeviceListItem) selectedDevice);
                    // 点击事件
                    ((LinearLayout) holder2.binding.d).setOnClickListener(new DeviceSelectClickListener(holder2, device2,1));

                    ((LinearLayout) holder2.binding.d).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) holder2.binding.d).setVisibility(View.INVISIBLE);

                }

        }
    }



    @Override
    public int getItemCount() {

     // Mode 0 can call size() directly because the constructor never leaves a null list in that
     // mode; other modes check for null because mode 1 keeps a null list as given.
     switch (mode) {
            case 0:
             return items.size();
            default:
               return items != null ? items.size() : 0;
        }
    }

}
