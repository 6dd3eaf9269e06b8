package v6;

import com.google.android.material.tabs.TabLayout;

import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;

/**
 * Switches the detail screen's pager to the page of the selected tab (swiping is off).
 */
public final class ObjectTabListener implements TabLayout.OnTabSelectedListener {

    public final ObjectDetailNavigationActivity activity;

    public ObjectTabListener(ObjectDetailNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's tag holds its page index (set in updateTabs).
        int index = tab.getTag() instanceof Integer ? (Integer) tab.getTag() : tab.getPosition();
        // A tab whose tag is not an Integer uses its position instead, which matches only while
        // tabs and pages line up one to one.
        activity.mViewPager.setCurrentItem(index);
    }

    /**
     * Nothing to do: the pager stays on its page.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
