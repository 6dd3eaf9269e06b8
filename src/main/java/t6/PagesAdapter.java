package t6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Gives a view pager a fixed array of pages (the object detail screen, the search pager, the lone-worker screen); the
 * detail screen replaces pages and then notifies the adapter.
 */
public final class PagesAdapter extends FragmentStateAdapter {

    public Fragment[] pages;

    public PagesAdapter(FragmentActivity activity, Fragment[] pages) {
        super(activity);
        this.pages = pages;
    }

    /** Pages of a pager that a fragment hosts (the lone-worker screen). */
    public PagesAdapter(Fragment host, Fragment[] pages) {
        // The host fragment's child fragment manager and lifecycle own these pages.
        super(host);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        // The same stored instance is handed out each time the pager asks for this position.
        return pages[position];
    }

    @Override
    public int getItemCount() {
        // Read live, so after swapping the array or its entries the adapter must be notified.
        return pages.length;
    }
}
