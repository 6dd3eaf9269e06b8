/*
 * Sets the single-list contacts layout, titled with the cl string followed by the session's
 * reference, and adds the list fragment only on a fresh start.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import eu.quatelor.sas.client.R;

import app.contacts.ContactsFragment;

import app.session.PushPreferences;

/**
 * Shows the single-list contacts view by placing ContactsFragment into fragment_container
 * when the screen is built.
 */
public class AlarmObjectContactsOldStyleFragmentActivity
	extends
	BaseActivity {

	@Override
	public final void initialize(final Bundle savedInstanceState) {

		setLayoutWithTitle(R.layout.activity_contacts_old_style_fragment,
		  getResources().getString(R.string.cl) +
			  PushPreferences.alarmSession.details.getReference());

		// After recreation the fragment manager restores the saved fragment itself, so adding here
		// again would put a second copy in the container.
		if (savedInstanceState == null) {
			final FragmentManager fragmentManager = getSupportFragmentManager();
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			final ContactsFragment tabsFragment = new ContactsFragment();

			fragmentTransaction.add(R.id.fragment_container, tabsFragment, "Fragment");

			fragmentTransaction.commit();
		}

	}

}
