/*
 * Hosts the object-selection fragment and, once an object is chosen, replaces the shared alarm
 * session with one for that object and moves on to the assistance screen. Each resume registers
 * for EventBus results and starts PermissionIntentService with a GET_OBJECTS action. The fragment
 * refreshes its list when a 200 response is posted. Each pause unregisters from the EventBus.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.result.ServiceResponse;
import app.session.AlarmSession;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import java.util.Objects;

import base.BaseActivity;

import debug.DebugSetup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObjectAssistanceSelectClientActivity extends BaseActivity implements AssistanceSelectFragment.SelectionListener {
	@Override
	public final void initialize(Bundle savedInstanceState) {
		DebugSetup.isDebug();

		Objects.requireNonNull(XmobileApplication.config);
		this.setLayoutWithTitle(R.layout.alarmobjects, this.getResources().getString(R.string.title_screen_assistance_select_client));
		// The pager has one page and the tabs are hidden, so only the object list is visible.
		ClientPagerAdapter pagerAdapter = new ClientPagerAdapter(this.getSupportFragmentManager());
		((ViewPager)this.findViewById(R.id.container)).setAdapter(pagerAdapter);
		((TabLayout)this.findViewById(R.id.tabs)).setVisibility(View.GONE);
	}

	@Override
	public final void onItemSelected(String authType, String authRef, String reference, int alarmCount) {
		// Builds a fresh session from the chosen row and carries over only demoMode from the
		// previous session. ObjectAssistanceActivity reads authType, authRef and the details'
		// reference from this session.
		AlarmSession alarmSession = new AlarmSession();
		alarmSession.authRef = authRef;
		alarmSession.authType = authType;
		alarmSession.setDemoMode(PushPreferences.alarmSession.demoMode);
		AlarmObjectDetails alarmObjectDetails = new AlarmObjectDetails();
		alarmObjectDetails.setReference(reference);
		alarmSession.details = alarmObjectDetails;
		PushPreferences.alarmSession = alarmSession;
		this.startActivity(new Intent(this, ObjectAssistanceActivity.class));
		// Finishing removes this screen, so going back from the assistance screen skips it.
		this.finish();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Pairs with the register call in onResume, so results are received only while the
		// activity is resumed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onResult(ServiceResponse response) {
		if(response.getCode() != 200) {
			response.getCode();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		HandlerThread workerThread = PermissionIntentService.handlerThread;
		Intent intent = new Intent(this, PermissionIntentService.class);
		intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECTS");
		PermissionIntentService.startService(this, intent);
		Objects.requireNonNull(XmobileApplication.config);
	}

	@Override
	public final boolean requiresLogin() {
		return true;
	}

	/**
	 * Pager adapter limited by getCount to a single page at position 0.
	 */
	public final class ClientPagerAdapter extends FragmentPagerAdapter {
		public ClientPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			// Position 0 takes the objects tab title and 1 the alarms tab title; any other
			// position gets null.
			if(position != 0) {
				if(position != 1) {
					return null;
				}
				return ObjectAssistanceSelectClientActivity.this.getResources().getString(R.string.tab_alarms);
			}
			return ObjectAssistanceSelectClientActivity.this.getResources().getString(R.string.tab_objects);
		}

		@Override
		public final Fragment getItem(int position) {
			// Both branches build the same fragment.
			if(position != 0) {
				return new AssistanceSelectFragment();
			}
			return new AssistanceSelectFragment();
		}

		@Override
		public final int getCount() {
			return 1;
		}
	}
}
