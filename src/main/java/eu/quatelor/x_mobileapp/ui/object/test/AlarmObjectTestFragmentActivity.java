/*
 * Hosts the object test screen: it titles the layout with a string resource followed by the
 * current alarm session's reference, then places a single ObjectTestFragment in the fragment
 * container.
 */
package eu.quatelor.x_mobileapp.ui.object.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.objecttest.ObjectTestFragment;
import app.session.PushPreferences;

import eu.quatelor.sas.client.R;

import base.BaseActivity;

public class AlarmObjectTestFragmentActivity extends BaseActivity {

	@Override
	public final void initialize(Bundle savedInstanceState) {
		
		this.setLayoutWithTitle(R.layout.activity_objecttest_fragment, getResources().getString(R.string.cl)+PushPreferences.alarmSession.details.getReference());

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		ObjectTestFragment fragment = new ObjectTestFragment();

		// The tag lookup keeps a second fragment from being added when the activity is recreated
		// and the fragment manager has already restored the earlier one.
		if (fragmentManager.findFragmentByTag("Fragment") == null) {
			fragmentTransaction.add(R.id.fragment_container,
					fragment, "Fragment");

			fragmentTransaction.commit();
		}
	}
	
}
