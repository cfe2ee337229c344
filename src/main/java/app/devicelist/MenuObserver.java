/*
 * Receives the menu list from LiveData and ignores null or empty payloads. On each non-empty
 * update it builds a new MultiTypeAdapter from the items and installs it in the discovery
 * fragment's menu RecyclerView.
 */
package app.devicelist;

import androidx.lifecycle.Observer;

import adapter.MultiTypeAdapter;

import databinding.DiscoveryBinding;

import java.util.List;

/**
 * 菜单列表观察者：接收列表数据并设置适配器
 */
public final class MenuObserver implements Observer {
    public final DiscoveryFragment fragment;

    public MenuObserver(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object payload) {
        List items = (List) payload;
        if (items == null || items.isEmpty()) return;
        MultiTypeAdapter adapter = new MultiTypeAdapter(items, 4);
        adapter.payload = new MenuObserver(fragment);
        ((DiscoveryBinding) fragment.binding).rvMenuList.setAdapter(adapter);
    }
}
