/*
 * Binds the navigation activity's view pager and tab layout from an inflated view into its fields;
 * each lookup is required, so a layout lacking either id fails at construction, and unbind
 * releases nothing.
 */
package eu.quatelor.x_mobileapp.ui.object;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import eu.quatelor.sas.client.R;

import butterknife.internal.Utils;

public class ObjectDetailNavigationActivity_ViewBinding implements Unbinder {
  public ObjectDetailNavigationActivity_ViewBinding(
      ObjectDetailNavigationActivity activity, View view) {
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  public void unbind() {
  }
}
