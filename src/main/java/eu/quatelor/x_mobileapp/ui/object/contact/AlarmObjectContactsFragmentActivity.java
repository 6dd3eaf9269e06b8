package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import app.contacts2.ContactPagerFragment;

import eu.quatelor.sas.client.R;

import app.session.PushPreferences;

/**
 * Shows the tabbed contacts overview by placing ContactPagerFragment into fragment_container
 * when the screen is built.
 */
public class AlarmObjectContactsFragmentActivity
	extends
	BaseActivity {

	@Override
	public final void initialize(final Bundle savedInstanceState) {

		setLayoutWithTitle(R.layout.activity_contact_overview_fragment,
		  getResources().getString(R.string.cl) +
			  PushPreferences.alarmSession.details.getReference());

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		final ContactPagerFragment tabsFragment = new ContactPagerFragment();


		if (fragmentManager.findFragmentByTag("Fragment") == null) {
			fragmentTransaction.add(R.id.fragment_container, tabsFragment, "Fragment");

			fragmentTransaction.commit();
		}

	}

	/**
	 * The pager shows or hides the add items of this menu by tab.
	 */
	@Override
	public int getMenuResId() {
		return R.menu.menu_contacts_overview;
	}

}
