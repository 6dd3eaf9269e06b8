package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pager adapter over a fixed array of pages, hosted by a fragment.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

    public final Fragment[] pages;

    public TabPagerAdapter(Fragment host, Fragment[] pages) {
        super(host);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages[position];
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }
}
