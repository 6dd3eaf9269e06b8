package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;

import base.BaseActivity;

import app.contacts2.AlarmContactsTabsFragment;

import eu.quatelor.sas.client.R;

import app.session.PushPreferences;

/**
 * Shows the tabbed contacts overview by placing AlarmContactsTabsFragment into fragment_container
 * when the screen is built.
 */
public class AlarmObjectContactsFragmentActivity
	extends
	BaseActivity {

	@Override
	public final void initialize(final Bundle savedInstanceState) {

		setContentLayout(R.layout.activity_contact_overview_fragment,
		  getResources().getString(R.string.cl) +
			  PushPreferences.alarmSession.currentObject.getReference());

		final a0_2 fragmentManager = x();
		final a_2 fragmentTransaction = new a_2(fragmentManager);
		final AlarmContactsTabsFragment tabsFragment = new AlarmContactsTabsFragment();

		fragmentTransaction.h(R.id.fragment_container, tabsFragment, "Fragment", 1);

		fragmentTransaction.f();

	}

}
