/*
 * Shows one brand page per RecyclerView row. onCreateViewHolder inflates item_brand_page, looks up
 * each required child by id and wraps them in an o3_2 binding held by BrandPageViewHolder, so the
 * lookups happen once per holder rather than once per bind. onBindViewHolder then reads the
 * BrandPage at the bound position and writes its image and texts into that binding. The list is
 * read directly on every bind and count, so a change to it shows only after RecyclerView is told
 * to refresh.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.BrandPage;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

import app.core3.LogUtil2;
import views.ViewFinder;

public final class BrandPageAdapter extends RecyclerView.Adapter<BrandPageViewHolder> {

    /**
     * Holds the list passed to the constructor itself, not a copy, so a caller's later edits to
     * that list show up here once RecyclerView is notified.
     */
    public final List<BrandPage> brandPages;

    public BrandPageAdapter(ArrayList<BrandPage> brandPages) {
        this.brandPages = brandPages;
    }

    @NonNull
    @Override
    public BrandPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogUtil2.inflate(parent, R.layout.item_brand_page, parent, false);
        // missingId always holds the id about to be looked up, so the first null lookup leaves it
        // naming that view; if tv_content_2 is absent, the exception names tv_content_2.
        int missingId = R.id.iv_brand_image;
        ImageView brandImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_brand_image);
        if (brandImage != null) {
            missingId = R.id.tv_content_1;
            TextView content1 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_content_1);
            if (content1 != null) {
                missingId = R.id.tv_content_2;
                TextView content2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_content_2);
                if (content2 != null) {
                    missingId = R.id.tv_content_3;
                    TextView content3 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_content_3);
                    if (content3 != null) {
                        missingId = R.id.tv_title;
                        TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                        if (title != null) {
                            missingId = R.id.tv_title_1;
                            TextView title1 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title_1);
                            if (title1 != null) {
                                // The inflated root is cast to LinearLayout, so a layout with a
                                // different root type fails here with ClassCastException.
                                o3_2 binding = new o3_2((LinearLayout) view, brandImage, content1, content2, content3, title, title1);
                                return new BrandPageViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull BrandPageViewHolder holder, int position) {
        BrandPage page = brandPages.get(position);
        o3_2 binding = holder.binding;

        // A zero image id skips the call, so the view keeps whatever image it already shows.
        if (page.getImageResId() != 0) {
            ((ImageView) binding.c).setImageResource(page.getImageResId());
        }

        ((TextView) binding.g).setText(page.getTitle());
        // 设置内容
        ((TextView) binding.d).setText(page.getContent1());
        ((TextView) binding.e).setText(page.getContent2());
        ((TextView) binding.f).setText(page.getContent3());

    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so onBindViewHolder is never called to read it.
        return brandPages != null ? brandPages.size() : 0;
    }
}
