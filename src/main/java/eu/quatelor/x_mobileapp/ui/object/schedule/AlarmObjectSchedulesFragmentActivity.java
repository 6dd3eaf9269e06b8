/*
 * Hosts a ScheduleFragment. The screen layout is set and titled with the current session
 * reference, then a new fragment is added into the fragment_container view in one committed
 * transaction.
 */
package eu.quatelor.x_mobileapp.ui.object.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import eu.quatelor.sas.client.R;

import app.schedule.ScheduleFragment;
import app.session.PushPreferences;

public class AlarmObjectSchedulesFragmentActivity extends BaseActivity
{
	@Override
	public final void initialize(Bundle savedInstanceState)
	{
		setLayoutWithTitle(R.layout.activity_objectschedules_fragment,  getResources().getString(R.string.cl) + PushPreferences.alarmSession.details.getReference());

		int contentId = R.id.fragment_container;

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ScheduleFragment mScheduleFragment = new ScheduleFragment();
		// The tag "SchedulesFragment" lets the fragment be looked up later with findFragmentByTag.
		ft.add(contentId, mScheduleFragment, "SchedulesFragment");
		ft.commit();
	}
	
}
