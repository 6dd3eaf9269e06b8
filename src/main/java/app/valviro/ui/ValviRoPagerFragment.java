/*
 * Hosts the action list and emergency pages in a ViewPager2 with swiping off, and TabConfigurator
 * labels the tabs. On each resume it registers for user action results and asks UserActionManager
 * to fetch actions. Outside an active alarm session it also subscribes to location updates, stores
 * them on the manager and may show one of two location dialogs. After any start result it fetches
 * again, and the child pages pick up the new list through their own listeners. onPause undoes both
 * registrations.
 */
package app.valviro.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import base.BaseFragment;

import app.core.SessionHost;

import t6.PagesAdapter;

import androidx.preference.PreferenceManager;

import app.result.UserActionEvent;
import app.result.UserActionsEvent;

import app.session.PushPreferences;

import app.util.LocationHolder;
import app.util.UserActionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ValviRoPagerFragment extends BaseFragment implements UserActionManager.UserActionListener, LocationHolder.LocationListener {

	public static final int requestCode;

	static {
		requestCode = 0;
	}

	public LocationHolder locationTracker;
	public Fragment[] pages;

	public UserActionManager service;
	public TabLayout tabLayout;
	public ViewPager2 viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.service = UserActionManager.getInstance();

		// Pages are created once per instance: index 0 is the action list and index 1 the
		// emergency screen, the order TabConfigurator labels.
		Fragment[] pages = new Fragment[2];
		pages[0] = new ActionListFragment();
		pages[1] = new EmergencyFragment();
		this.pages = pages;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.rootView = inflater.inflate(R.layout.fragement_valviro_pager, container, false);
		this.tabLayout = this.rootView.findViewById(R.id.tabs);

		this.viewPager = this.rootView.findViewById(R.id.container);
		if (getActivity() != null) {
			PagesAdapter adapter = new PagesAdapter(this, this.pages);
			this.viewPager.setAdapter(adapter);
			// Swiping is disabled; the tabs, wired by the mediator below, still switch pages.
			this.viewPager.setUserInputEnabled(false);

			ViewPager2 viewPager = this.viewPager;
			TabLayout tabLayout = this.tabLayout;
			TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this));
			// attach must follow setAdapter, because the mediator reads the adapter to create one
			// tab per page.
			mediator.attach();
		}

		if (getActivity() != null) {
			SessionHost host = (SessionHost) getActivity().getApplication();
			// onResume and onPause use locationTracker without a null check, so they rely on it
			// being set here.
			this.locationTracker = host.getLocationHolder();
		}

		return this.rootView;
	}

	@Override
	public void onLocation(Location location) {
		// Each fix overwrites the manager's lastLocation, so only the most recent one is kept.
		this.service.lastLocation = location;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {

		super.onResume();

		this.viewPager.invalidate();

		// The fragment registers before the fetch so that the load result reaches it.
		this.service.addListener(this);
		if (getActivity() != null) {
			this.service.fetchUserActions(getActivity());
		}

		// if we're not in alarm session, then add a location listener who sends location to the service
		if (!PushPreferences.alarmSession.isActive) {
			LocationHolder locationTracker = this.locationTracker;
			// The listener list is created on first use; this fragment adds itself on every resume
			// and removes itself in onPause.
			if (locationTracker.listeners == null) {
				locationTracker.listeners = new ArrayList<>();
			}
			locationTracker.listeners.add(this);

			// if location tracking is not active, explain or ask for the location permission
			if (!PushPreferences.alarmSession.isActive
					&& getActivity() != null && !((SessionHost) getActivity().getApplication()).getLocationHolder().isActive()) {

				if (getActivity() != null) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
					String locationKey = "eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_EXPLANATION";
					// The explanation dialog comes first and only once; its OK button stores this
					// flag and starts the tracker.
					boolean didExplain = prefs.getBoolean(locationKey, false);
					if (!didExplain) {
						FragmentActivity activity = getActivity();
						DialogInterface.OnClickListener onOkClicked = new LocationExplanationListener(this, activity);
						AlertDialog dialog = new AlertDialog.Builder(activity)
								.setCancelable(false)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle(R.string.location_usage_title)
								.setMessage(R.string.location_usage_description)
								.setPositiveButton(R.string.notifyOk, onOkClicked)
								.show();
					} else if (!this.locationTracker.hasLocationPermission()) {
						// True when the user has denied the permission before but has not blocked
						// further requests.
						boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

						String userDeniedKey = "eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_RATIONALE";
						boolean userDenied = prefs.getBoolean(userDeniedKey, false);
						// The settings dialog is shown only when a rationale is due and the dialog
						// has not been shown before.
						if (shouldShowRationale && !userDenied) {

							// the settings button opens the app's details screen
							DialogInterface.OnClickListener openSettingsOnClick = new OpenSettingsClickListener(this);
							DialogInterface.OnClickListener dismissOnClick = new DismissClickListener();

							String locationMessage = "De app heeft geen toegang tot uw locatie.\n"
									+ "Klik op 'instellingen' om de app toestemming tot uw locatie te geven.";

							AlertDialog dialog = new AlertDialog.Builder(getActivity())
									.setCancelable(false)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setTitle("Toegang verlenen")
									.setMessage(locationMessage)
									.setPositiveButton(R.string.alert_button_settings, openSettingsOnClick)
									.setNegativeButton(R.string.btnCancel, dismissOnClick)
									.show();

							// The flag is stored as soon as the dialog appears, whichever button
							// is pressed, so the dialog is shown at most once.
							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean(userDeniedKey, true);
							editor.apply();
						}
					}
				}
			}
		}

		// Fails with NullPointerException if the application's config has not been set.
		Objects.requireNonNull(XmobileApplication.config);
	}

	@Override
	public void onStartSuccess(UserActionEvent result) {
		// Fetches again so every registered page receives the list as it stands after the start.
		this.service.fetchUserActions(getActivity());
	}

	@Override
	public void onStartError(final UserActionEvent result) {

		// Fetches again even on error, then shows the server's error text when there is one.
		this.service.fetchUserActions(getActivity());

		String errorText = result.getError().getErrorText();
		if (errorText != null) {
			Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoadError(UserActionsEvent result) {

		String errorText = result.getError().getErrorText();
		if (errorText != null) {
			Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Does nothing; the child fragments handle loaded actions in their own onLoadSuccess.
	 */
	@Override
	public void onLoadSuccess(List<UserActionVO> actions) {
	}

	@Override
	public void onPause() {

		super.onPause();
		this.viewPager.invalidate();
		this.service.removeListener(this);
		// Removes the entry added in onResume so the tracker stops calling this fragment.
		ArrayList listeners = this.locationTracker.listeners;
		if (listeners != null) {
			listeners.remove(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
