/*
 * Main screen showing alarm objects in two tabbed pages, objects and alarms, plus an options menu
 * that opens the other screens. Setup clears the local alarm tables through AlarmDao, then checks
 * alarmview for rows with alarms to decide whether to start on the alarms tab. Each resume
 * registers on EventBus and asks PermissionIntentService for the objects; the ServiceResponse
 * reaches onResult, which reports an empty list as a no-permission error and opens the detail
 * screen directly when there is exactly one object. Row taps in ObjectsFragment come back through
 * openObjectDetail, which opens the same detail screen.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import alarms.AlarmsFragment;

import app.database.AlarmDao;
import app.database.DatabaseHelper;
import app.objecttest.TestStateHolder;
import app.request.RequestDispatcher;
import app.result.ServiceResponse;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.MyProfileActivity;
import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceSelectClientActivity;
import app.request.GetMarketingPushRequest;
import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchPagerActivity;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is a tabbed activity for the alarm objects tab
 */
public class AlarmObjectsActivity extends BaseActivity implements
		ObjectsFragment.ObjectSelectionListener, AlarmsFragment.OnAlarmSelectedListener {

	/**
	 * Starts true so only the first resume shows the progress dialog; later resumes refetch
	 * without it.
	 */
	public boolean loadPending = true;
	/**
	 * Makes the automatic opening of a single object's detail happen once per activity instance,
	 * so coming back from the detail screen, which refetches in onResume, does not open it again.
	 */
	private boolean detailOpened = false;
	public ProgressDialog progressDialog;
	public ViewPager viewPager;

	@Override
	public final void initialize(Bundle savedInstanceState) {

		// Set layout and title
		this.setLayoutWithTitle(R.layout.alarmobjects,
				getResources().getString(R.string.title_alarmobjects));

		// Create adapter that will return a fragment for each of the items
		FragmentPagerAdapter pagerAdapter = new ObjectsPagerAdapter(
				this.getSupportFragmentManager());

		// Set up the ViewPager for paging the fragments
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);

		// Set the tabs layout
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		boolean hasAlarms = false;

		// The DAO is opened only around deleteAllTables and closed at once, so the activity does
		// not keep it open.
		AlarmDao database = new AlarmDao(this, 0);

		database.open();
		database.deleteAllTables();
		database.close();

		// Any failure while querying is swallowed and leaves hasAlarms false, so the screen opens
		// on the objects tab.
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String[] columns = { BaseColumns._ID,
					"group_type",
					"group_ref",
					"group_name",
					"group_id",
					"ref",
					"name",
					"alarm_count",
					"proms",
					"info",
					"total_count" };

			// Only the row count matters: at least one row with alarm_count above zero selects the
			// alarms tab, and no column values are read.
			Cursor cursor = db.query("alarmview", columns, "alarm_count > 0",
					null, null, null, null);
			if (cursor.getCount() > 0)
				hasAlarms = true;
			cursor.close();

			dbHelper.close();
		} catch (Exception e) {

		}

		if (hasAlarms) {
			// Index 1 is the alarms page, matching ObjectsPagerAdapter.getItem and getPageTitle.
			if (tabLayout.getTabCount() > 1) {
				TabLayout.Tab tab = tabLayout.getTabAt(1);
				if (tab != null)
					tab.select();
			}
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
	}

	/**
	 * Called by ObjectsFragment when a row is tapped; the four values go to the detail screen as
	 * extras under the detail pager's parameter keys.
	 */
	@Override
	public final void openObjectDetail(String authorizationReference,
			String authorizationType, String alarmReference, int alarmCount) {

		Intent obj = new Intent(this, ObjectDetailNavigationActivity.class);
		obj.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF",
				authorizationReference);
		obj.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE",
				authorizationType);
		obj.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF",
				alarmReference);
		obj.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT",
				alarmCount);

		this.startActivity(obj);
	}

	@Override
	public int getMenuResId() {
		return R.menu.menu_main;
	}

	// The main screen's options menu: one item per screen it opens.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_object_search) {
			startActivity(new Intent(this, AlarmObjectSearchActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_object_search_pager) {
			startActivity(new Intent(this, AlarmObjectSearchPagerActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_assistance) {
			startActivity(new Intent(this, ObjectAssistanceSelectClientActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_settings) {
			// Settings opens no screen here; it sends a GetMarketingPushRequest through a new
			// RequestDispatcher, with the progress flag set.
			new RequestDispatcher(this).start(new GetMarketingPushRequest(), true);
			return true;
		}
		if (item.getItemId() == R.id.action_about) {
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_my_profile) {
			startActivity(new Intent(this, MyProfileActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_delete_account) {
			startActivity(new Intent(this, DeleteAccountActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.action_logout) {
			((XmobileApplication) getApplication()).openLoginScreen();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// When pausing the activity we unregister from the result callback
	@Override
	public final void onPause() {
		super.onPause();

		if (progressDialog != null)
			progressDialog.hide();

		// Pairs with the register in onResume, so a response that arrives while paused is not
		// delivered here.
		EventBus.getDefault().unregister(this);
	}

	// Receives the result of the objects request
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceResponse result) {

		if (progressDialog != null)
			progressDialog.hide();

		// A 200 with no service objects is turned into a 500 carrying the no-permission text and
		// an empty error string, so the dispatcher's usual error handling reports it.
		if (result.getCode() == 200) {

			if (result.serviceObjects.isEmpty()) {
				RequestDispatcher dispatcher = new RequestDispatcher(this);

				ServiceError error = new ServiceError();
				error.setErrorText(getString(R.string.no_permission));
				error.setErrorString("");

				result.setError(error);
				result.setCode(500);

				dispatcher.handleError(this, result);
			} else {
				// Exactly one service object holding exactly one alarm object skips the list and
				// opens its detail at once; one group with two objects stays on the list.
				if (!detailOpened && result.serviceObjects.size() == 1
						&& result.serviceObjects.get(0).getAlarmObjects()
								.size() == 1) {
					ServiceObject object = result.serviceObjects.get(0);
					AlarmObject alarmObject = (AlarmObject) object.getAlarmObjects().get(0);

					Intent obj = new Intent(this,
							ObjectDetailNavigationActivity.class);
					obj.putExtra(
							"eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF",
							object.getReference());
					obj.putExtra(
							"eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE",
							object.getType());
					obj.putExtra(
							"eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF",
							alarmObject.getReference());
					obj.putExtra(
							"eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT",
							alarmObject.getSessions());

					detailOpened = true;
					this.startActivity(obj);
				}
			}
		} else if (result.getCode() != 200) {
			// Any other code goes to the dispatcher's error handling unchanged.
			new RequestDispatcher(this).handleError(this, result);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Register for results
		EventBus.getDefault().register(this);

		// The shared TestStateHolder is cleared each time this screen comes back to the front.
		TestStateHolder.getInstance().clear();

		if (loadPending) {
			if (progressDialog != null)
				progressDialog.show();

			loadPending = false;
		}

		// Send intent to its service
		Intent intent = new Intent(this, PermissionIntentService.class);
		intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECTS");
		PermissionIntentService.startService(this, intent);
	}

	/**
	 * The fragment pager adapter for the tab pages
	 */
	public final class ObjectsPagerAdapter extends FragmentPagerAdapter {

		public ObjectsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// Position 0 is the objects list and any other position the alarms list; getCount
			// fixes the pager at two pages.
			if (position == 0)
				return new ObjectsFragment();
			else
				return new AlarmsFragment();
		}

		@Override
		public final int getCount() {
			return 2;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			// Titles follow the same two positions; any other position gets no title.
			switch (position) {
			case 0:
				return getResources().getString(R.string.tab_objects);
			case 1:
				return getResources().getString(R.string.tab_alarms);
			default:
				break;
			}
			return null;
		}
	}
}
