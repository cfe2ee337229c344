/*
 * Feeds a ViewPager2 from a fixed list of fragments. The page count is the list size, and each
 * page returns the fragment stored at its position.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, so this list and the caller's list are the same object.
     */
    public final List fragments;

    public FragmentPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList fragments) {
        super(fragmentManager, lifecycle);
       this.fragments=fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
