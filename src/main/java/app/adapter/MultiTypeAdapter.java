/*
 * Serves one list kind, fixed by the viewType passed to the constructor: 0 for device rows, 1 for
 * theme images, and 2 for music tiles whose images load through Glide. The constructor picks the
 * matching diff type, 10, 20 or 25, and for kind 2 builds the cross-fade factory that tile binding
 * needs. Holder creation and binding switch on the same stored kind, so holder and item classes
 * agree, and each bind attaches listeners that carry the row's item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.response.MusicData;
import com.velbevan.audio.R;

import adapter.ConstraintViewHolder;
import adapter.ModelViewHolder;
import views.ViewFinder;

// 按类型显示设备、品牌或白噪音列表的适配器
public final class MultiTypeAdapter extends ListAdapter {
    public final int viewType;
    public com.bumptech.glide.request.transition.DrawableCrossFadeFactory transformation;
    public Object data;

    public MultiTypeAdapter(int viewType) {
        // Kind 0 matches devices by MAC and compares connection and name as contents. Kind 1
        // matches themes by reference. Kind 2 falls to the music-data default branches.
        super(viewType == 1 ? new MultiItemDiffCallback(20) : viewType == 2 ? new MultiItemDiffCallback(25) : new MultiItemDiffCallback(10));
        this.viewType = viewType;
        // Only kind 2 gets a cross-fade factory; the other kinds leave it null, and the music bind
        // path rejects a null factory.
        if (viewType == 2) {
            com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
            builder.setCrossFadeEnabled(true);
            transformation = builder.build();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch uses the adapter's own kind, not the viewType parameter, because every row in
        // one adapter shares a layout.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated through DataBindingUtil, so the layout's generated binding comes back
                // and is cast to the device binding type.
                databinding.AiItemDeviceBinding binding = (databinding.AiItemDeviceBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.ai_item_device, parent, false);
                return new DeviceViewHolder(binding);
            }
            case 1: {
                View view = helper.LayoutHelper.inflate(parent, R.layout.item_brand, parent, false);
                ShapeableImageView brandImage = (ShapeableImageView) views.ViewFinder.findChildViewById(view, R.id.image_brand);
                if (brandImage == null) {
                    String resourceName = view.getResources().getResourceName(R.id.image_brand);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                layouts.SingleViewBinding brandBinding = new layouts.SingleViewBinding(11, brandImage, (ConstraintLayout) view);
                return new ConstraintViewHolder(brandBinding);
            }
            default: {
                View view = helper.LayoutHelper.inflate(parent, R.layout.item_white_noise_inner, parent, false);
                // missingId follows the lookup in progress, so the thrown message names the first
                // absent view, checking the background before the name.
                int missingId = R.id.iv_bg;
                ShapeableImageView backgroundView = (ShapeableImageView) views.ViewFinder.findChildViewById(view, R.id.iv_bg);
                if (backgroundView != null) {
                    missingId = R.id.tv_name;
                    TextView nameView = (TextView) views.ViewFinder.findChildViewById(view, R.id.tv_name);
                    if (nameView != null) {
                        bindings.TwoViewBinding binding = new bindings.TwoViewBinding((ConstraintLayout) view, backgroundView, nameView, 14);
                        return new ModelViewHolder(binding);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (viewType) {
            case 0: {
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
                final DeviceListItem item = (DeviceListItem) getItem(i);
                databinding.AiItemDeviceBinding binding = deviceHolder.binding;
                DeviceListItem boundItem = (DeviceListItem) getItem(i);
                // The item is written straight into the generated binding. The dirty bit is then
                // set under the binding's lock, and requestRebind makes its expressions read the
                // item again.
                databinding.AiItemDeviceBindingImpl bindingImpl = (databinding.AiItemDeviceBindingImpl) binding;
                // 设置数据并标记需要重新绑定
                bindingImpl.item = boundItem;
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 1L;
                }
                synchronized (bindingImpl) {}
                bindingImpl.requestRebind();
                // Clicks on the action view and long presses on the whole row both carry the bound
                // item, so a recycled row reports the device it shows now.
                binding.actionView.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 6, item));
                deviceHolder.binding.root.setOnLongClickListener(new ItemLongClickListener(this, item, 3));
                break;
            }
            case 1: {
                final theme.ThemeType th = (theme.ThemeType) getItem(i);
                ShapeableImageView imageView = (ShapeableImageView) ((ConstraintViewHolder) holder).binding.child;
                imageView.setImageResource(th.getImageRes());
                // Alpha is set in both branches because holders are recycled; without the reset, a
                // row reused after ACOME or GAMEN would stay at 35% opacity.
                if (th == theme.ThemeType.ACOME || th == theme.ThemeType.GAMEN)
                    imageView.setAlpha(0.35f);
                else
                    imageView.setAlpha(1f);
                layouts.SingleViewBinding brandBinding = ((ConstraintViewHolder) holder).binding;
                ((ConstraintLayout) brandBinding.root).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 17, th));
                ((ConstraintLayout) brandBinding.root).setOnLongClickListener(new ItemLongClickListener(this, th, 4));
                break;
            }
            default: {
                ModelViewHolder modelHolder = (ModelViewHolder) holder;
                final MusicData data = (MusicData) getItem(i);
                // A null item leaves the recycled row's old text, image and listener in place.
                if (data != null) {
                    bindings.TwoViewBinding binding = modelHolder.model;

                    ((TextView) binding.second).setText(data.getName());

                    // Glide ties the load to the image view, and into() on the same view replaces
                    // any earlier load, so a fast scroll does not leave a stale tile.
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with((ShapeableImageView) binding.first)
                            .load(data.getImage());
                    com.bumptech.glide.request.transition.DrawableCrossFadeFactory factory = transformation;
                    com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
                    // Throws if the factory is null, which happens when the adapter was not built
                    // with kind 2.
                    com.bumptech.glide.util.Preconditions.checkNotNull(factory);
                    transitionOptions.crossFade(factory);
                    request.transition(transitionOptions).into((ShapeableImageView) binding.first);

                    // A row click passes the adapter, a fixed code and the tile's data to the
                    // shared click listener.
                    modelHolder.model.getRoot().setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 24, data));
                }
                break;
            }
        }
    }
}
