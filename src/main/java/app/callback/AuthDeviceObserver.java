/*
 * Observes the authorised-device list. Each new list goes to the activity's adapter, and the
 * no-record label is shown only when the list is empty and hidden otherwise.
 */
package app.callback;

import android.view.View;

import androidx.lifecycle.Observer;
import databinding.AuthDeviceListBinding;
import com.selviro.ai.ui.AuthDeviceListActivity;

import java.util.List;

/**
 * 授权设备列表刷新后的 UI 更新回调：提交列表，并根据是否为空切换空视图。
 */
public final class AuthDeviceObserver implements Observer {

    public final AuthDeviceListActivity activity;

    public AuthDeviceObserver(AuthDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // The value must be a non-null List, because isEmpty is called on it directly below.
        List list = (List) value;
        AuthDeviceListActivity self = this.activity;
        self.adapter.submitList(list);
        ((AuthDeviceListBinding) self.presenter).tvNoRecord.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
