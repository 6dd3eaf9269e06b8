/*
 * Shows the test zones of the current alarm session and keeps polling for their updates while the
 * screen is visible, holding a screen-dim wake lock meanwhile. initialize sorts the zones taken
 * from the model, zones without an event first, and binds them to a TestZoneAdapter with two count
 * summaries. onResume schedules a ZoneRefreshTask on a Timer; uiHandler sends an ObjectTestRequest
 * built from the saved from-time through zonePoller. createRequest reads the finished request's
 * result, merges the zones, re-sorts, refreshes the summaries and schedules the next poll until
 * every zone has an event. A null refreshTimer, set in onPause, stops both the handler and
 * createRequest.
 */
package eu.quatelor.x_mobileapp.ui.object.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.widget.ListView;

import app.objecttest.TestZoneAdapter;
import app.objecttest.ZoneRefreshTask;
import app.request.ApiRequest;
import app.request.ObjectTestRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.result.ObjectTestZonesResult;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.TestZone;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.sas.client.R;

import base.BaseActivity;
import debug.DebugSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class AlarmObjectTestZonesActivity extends BaseActivity implements
		RequestFactory {
	public ListView zonesList;
	public RequestDispatcher zonePoller;
	public GetObjectTestZonesResponse zonesResponse;
	public Timer refreshTimer;
	public TestZoneAdapter zonesAdapter;
	public Handler uiHandler;
	public PowerManager.WakeLock wakeLock;

	@Override
	public final void initialize(Bundle savedInstanceState) {

		DebugSetup.configure();

		// Without a model there are no zones, so setup stops before the layout, adapter and
		// handler are created.
		if (model == null)
			return;

		zonesResponse = ((ObjectTestZonesResult) model).testZones;
		this.sortZones(zonesResponse.getZones());
		setContentView(R.layout.activity_alarm_object_test_zones);
		this.setLayoutWithTitle(R.layout.activity_alarm_object_test_zones,
				getResources().getString(R.string.cl)
						+ PushPreferences.alarmSession.details.getReference());
		zonesList = (ListView) this.findViewById(R.id.listView);
		zonesAdapter = new TestZoneAdapter(this,
				zonesResponse.getZones(), this.getAlarmZonesSummary(),
				this.getNormalZonesSummary());
		zonesList.setAdapter(zonesAdapter);

		// Each message starts one poll unless polling was stopped by onPause clearing
		// refreshTimer; the request carries the from-time most recently saved by createRequest.
		uiHandler = new Handler(new Handler.Callback() {

			@Override
			public final boolean handleMessage(Message msg) {
				if (refreshTimer == null) {
					return true;
				}
				
				long time = zonesResponse.getFromTime();
				ObjectTestRequest request = new ObjectTestRequest(time);
				zonePoller.start(request, false);
				return true;
			}
		});

		// A failure to acquire the lock is swallowed so it cannot stop the screen from opening.
		try {
			this.setWakeLockHeld(true);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Counts zones whose event is null and returns that count over the total, e.g. 3 of 5 zones
	 * without an event gives "3/5"; an empty list gives "0/0".
	 */
	public final String getNormalZonesSummary() {
		List<TestZone> zones = zonesResponse.getZones();
		int count = 0;
		for (int index = 0; index < zones.size(); ++index) {
			if (zones.get(index).getEvent() == null) {
				count += 1;
			}
		}

		int total = zonesResponse.getZones().size();
		return String.valueOf(count) + "/" + String.valueOf(total);
	}

	/**
	 * Counts zones that do have an event, so with 2 of 5 triggered it returns "2/5"; together with
	 * getNormalZonesSummary the two counts always add up to the total.
	 */
	public final String getAlarmZonesSummary() {
		List<TestZone> zones = zonesResponse.getZones();
		int count = 0;
		for (int index = 0; index < zones.size(); ++index) {
			if (zones.get(index).getEvent() != null) {
				count += 1;
			}
		}

		int total = zonesResponse.getZones().size();
		return String.valueOf(count) + "/" + String.valueOf(total);
	}

	/**
	 * The lock is created once, on first use, then acquired or released; releasing a lock that is
	 * not held throws, which is why callers wrap this in try or check isHeld first.
	 */
	public final void setWakeLockHeld(boolean held) {
		if (wakeLock == null) {
			PowerManager manager = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
					"TESTZONES_WAKELOCK_TAG");
		}

		if (held)
			wakeLock.acquire();
		else
			wakeLock.release();
	}

	/**
	 * Rebuilds the given list in place: zones with no event first, then zones with one, each group
	 * ordered by name with case ignored. E.g. [B(event), a, C] becomes [a, C, B].
	 */
	public final void sortZones(List<TestZone> zones) {
		ArrayList<TestZone> events = new ArrayList<TestZone>();
		ArrayList<TestZone> normal = new ArrayList<TestZone>();
		for (TestZone z : zones) {
			if (z.getEvent() == null)
				normal.add(z);
			else
				events.add(z);
		}

		Collections.sort(events, new ZoneNameComparator());
		Collections.sort(normal, new ZoneNameComparator());
		zones.clear();

		for (TestZone z : normal) {
			zones.add(z);
		}

		for (TestZone z : events) {
			zones.add(z);
		}
	}

	@Override
	public final ApiRequest createRequest(ApiRequest request) {
		// A poll result arriving after onPause is dropped, and no further timer is scheduled.
		if (refreshTimer == null) {
			return null;
		}

		ObjectTestRequest testRequest = (ObjectTestRequest) request;
		GetObjectTestZonesResponse response = ((ObjectTestZonesResult) testRequest
				.result).testZones;
		// The from-time is stored before merging so the next request sent by uiHandler starts from
		// it.
		long newTime = response.getFromTime();
		zonesResponse.setFromTime(newTime);

		List<TestZone> newZones = response.getZones();
		boolean changed = false;

		if (newZones != null) {

			List<TestZone> currentZones = zonesResponse.getZones();

			// Each returned zone is matched by zone id against the current list; a match copies
			// its event over, no match means the zone is inserted.
			for (int index = 0; index < newZones.size(); ++index) {
				TestZone z = newZones.get(index);
				int i = -1;
				for (int cursor = 0; cursor < currentZones.size(); ++cursor) {
					TestZone c = currentZones.get(cursor);
					if (c.getZoneId().equals(z.getZoneId())) {
						c.setEvent(z.getEvent());
						changed = true;
						i = cursor;
						break;
					}
				}

				// Moves the updated zone next to the first later zone with an event, e.g. in [a,
				// b, c(event)] updating a at 0 walks past b and swaps index 0 with 1, giving [b,
				// a, c]; with no later event it swaps with the last element. sortZones restores
				// the full order afterwards.
				if (i != -1) {
					boolean swapped = false;
					int cursor = i + 1;
					while (cursor < currentZones.size()) {
						if (currentZones.get(cursor).getEvent() == null) {
							cursor += 1;
							continue;
						} else {
							TestZone m = currentZones.get(i);
							currentZones.set(i, currentZones.get(cursor - 1));
							currentZones.set(cursor - 1, m);
							swapped = true;
						}
						break;
					}

					if (!swapped) {
						// move to the end
						TestZone m = currentZones.get(i);
						currentZones.set(i,
								currentZones.get(currentZones.size() - 1));
						currentZones.set(currentZones.size() - 1, m);
					}
				} else {
					// A new zone goes just after the first zone with an event, or at index 0 when
					// none has one, since i stays -1 and i + 1 is 0.
					int cursor = 0;
					while (cursor < currentZones.size()) {

						if (currentZones.get(cursor).getEvent() != null) {
							i = cursor;
							break;
						}

						cursor += 1;
					}

					currentZones.add(i + 1, z);
					changed = true;
				}
			}
			
			if (changed) {
				this.sortZones(zonesResponse.getZones());
				zonesAdapter.doneText = this.getAlarmZonesSummary();
				zonesAdapter.todoText = this.getNormalZonesSummary();
				zonesAdapter.notifyDataSetChanged();
			}
		}
		
		// Polling continues only while some zone still lacks an event; once every zone has one, no
		// timer is scheduled and the polling ends.
		boolean done = true;
		List<TestZone> currentZones = zonesResponse.getZones();
		for (int i = 0 ; i < currentZones.size(); ++i) {
			if (currentZones.get(i).getEvent() == null) {
				done = false;
				break;
			}
		}
		
		if (!done) {
			refreshTimer = new Timer();
			// The next poll is due 10 seconds after this result, while the first poll after a
			// resume is due after 2 seconds.
			refreshTimer.schedule(new ZoneRefreshTask(this), 10000);
		}
		
		return null;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			this.setWakeLockHeld(false);
		} catch (Exception e) {

		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Clearing refreshTimer is the signal that uiHandler and createRequest check to drop
		// further polls.
		refreshTimer.cancel();
		refreshTimer = null;

		try {
			if (wakeLock != null && wakeLock.isHeld())
				this.setWakeLockHeld(false);
		} catch (Exception e) {

		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Each resume builds a fresh timer and dispatcher, with the first poll due 2 seconds
		// later.
		refreshTimer = new Timer();
		refreshTimer.schedule(new ZoneRefreshTask(this), 2000);

		zonePoller = new RequestDispatcher(this);

		try {
			// The isHeld checks here and in onPause keep acquire and release paired across pause
			// and resume.
			if (wakeLock != null && !wakeLock.isHeld())
				this.setWakeLockHeld(true);
		} catch (Exception e) {

		}
	}

}
