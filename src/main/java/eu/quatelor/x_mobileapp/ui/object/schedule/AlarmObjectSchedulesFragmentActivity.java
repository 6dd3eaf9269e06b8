package eu.quatelor.x_mobileapp.ui.object.schedule;

import android.os.Bundle;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;

import base.BaseActivity;

import eu.quatelor.sas.client.R;

import app.schedule.ScheduleFragment;
import app.session.PushPreferences;

/**
 * Hosts the schedule list in a single fragment container under the object reference title.
 */
public class AlarmObjectSchedulesFragmentActivity extends BaseActivity
{
	@Override
	public final void initialize(Bundle savedInstanceState)
	{
		setLayoutWithTitle(R.layout.activity_objectschedules_fragment,  getResources().getString(R.string.cl) + PushPreferences.alarmSession.preferences.getReference());

		int contentId = R.id.fragment_container;

		a0_2 fm = x();
		a_2 ft = new a_2(fm);
		ScheduleFragment mScheduleFragment = new ScheduleFragment();
		// Adds the fragment under the tag "SchedulesFragment" and commits the transaction.
		ft.h(contentId, mScheduleFragment, "SchedulesFragment", 1);
		ft.f();
	}
	
}
