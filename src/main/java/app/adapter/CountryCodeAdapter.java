/*
 * Lists countries with their phone codes. Diff type 9 matches rows by phone code.
 * onCreateViewHolder inflates a row and requires both of its text views to exist. onBindViewHolder
 * writes the plus-prefixed code and the name in Chinese or English, chosen by the constructor
 * flag, and attaches a click listener that carries the row's item.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.velbevan.audio.R;
import views.ViewFinder;

public final class CountryCodeAdapter extends ListAdapter {
    public final boolean useChineseName;

    public com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher callback;

    // 构造函数，接收一个 boolean 表示使用的语言
    public CountryCodeAdapter(boolean useChineseName) {
        // Type 9 treats rows with equal phone codes as the same item but always reports their
        // contents as changed, so each row that stays in the list is rebound.
        super(new MultiItemDiffCallback(9));
        this.useChineseName = useChineseName;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = helper.LayoutHelper.inflate(parent, R.layout.ai_item_country_code, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was absent.
        int missingId = R.id.tv_country_name;
        TextView countryNameView = (TextView) views.ViewFinder.findChildViewById(view, R.id.tv_country_name);
        if (countryNameView != null) {
            missingId = R.id.tv_phone_code;
            TextView phoneCodeView = (TextView) views.ViewFinder.findChildViewById(view, R.id.tv_phone_code);
            if (phoneCodeView != null) {
                bindings.TwoViewBinding binding = new bindings.TwoViewBinding((ConstraintLayout) view, countryNameView, phoneCodeView, 12);
                return new AiInitCallback(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AiInitCallback holder = (AiInitCallback) viewHolder;
        // The phone code is shown after a plus sign; for example, a code of 44 is displayed as
        // +44.
        final CountryCodeAndPhoneCode item = (CountryCodeAndPhoneCode) getItem(position);

        ((TextView) holder.binding.second).setText("+" + item.getPhoneCode());

        // 根据使用的语言显示不同的国家名称
        if (useChineseName) {
            ((TextView) holder.binding.first).setText(item.getChineseName());
        } else {
            ((TextView) holder.binding.first).setText(item.getEnglishName());
        }


        // The listener is replaced on every bind, so a recycled row reports the item it shows now,
        // not the one it showed before.
        holder.binding.getRoot().setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 5, item));
    }
}
