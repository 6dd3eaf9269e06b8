/*
 * Labels each tab from the host's page at the same position. An ActionListFragment tab gets
 * R.string.function_valviro and an EmergencyFragment tab gets R.string.title_activity_emergency.
 * Other page types, or a null pages array, leave the tab text unset.
 */
package app.valviro.ui;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eu.quatelor.sas.client.R;

/**
 *
 * Helper Class for configuring the tab layout
 *
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

	public final ValviRoPagerFragment host;

	public TabConfigurator(ValviRoPagerFragment host) {
		this.host = host;
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {

		Fragment[] pages = this.host.pages;
		if (pages != null) {
			Fragment fragment = pages[position];
			if (fragment instanceof ActionListFragment) {
				tab.setText(R.string.function_valviro);
			} else if (fragment instanceof EmergencyFragment) {
				tab.setText(R.string.title_activity_emergency);
			}
		}
	}
}
