package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;

import base.BaseActivity;

import eu.quatelor.sas.client.R;

import app.contacts2.AlarmContactsListFragment;

import app.session.PushPreferences;

/**
 * Shows the single-list contacts view by placing AlarmContactsListFragment into fragment_container
 * when the screen is built.
 */
public class AlarmObjectContactsOldStyleFragmentActivity
	extends
	BaseActivity {

	@Override
	public final void initialize(final Bundle savedInstanceState) {

		setContentLayout(R.layout.activity_contacts_old_style_fragment,
		  getResources().getString(R.string.cl) +
			  PushPreferences.alarmSession.currentObject.getReference());

		final a0_2 fragmentManager = x();
		final a_2 fragmentTransaction = new a_2(fragmentManager);
		final AlarmContactsListFragment tabsFragment = new AlarmContactsListFragment();

		fragmentTransaction.h(R.id.fragment_container, tabsFragment, "Fragment", 1);

		fragmentTransaction.f();

	}

}
