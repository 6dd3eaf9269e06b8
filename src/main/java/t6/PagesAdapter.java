package t6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Gives a view pager a fixed array of pages (the object detail screen, the search pager); the
 * detail screen replaces pages and then notifies the adapter.
 */
public final class PagesAdapter extends FragmentStateAdapter {

    public Fragment[] pages;

    public PagesAdapter(FragmentActivity activity, Fragment[] pages) {
        super(activity);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        return pages[position];
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }
}
