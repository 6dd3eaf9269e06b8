/*
 * Chooses which server endpoint the app talks to, then hands off to login. The department list is
 * loaded into DepartmentLoader while it is still null. The screen goes straight to login if the
 * list is missing, or if a stored department is found and the intent does not ask to change the
 * endpoint. Otherwise it shows the list with the stored choice checked. Picking a row stores its
 * id in the default shared preferences, points XmobileApplication.config and a new AppRestService
 * at that endpoint, clears the logged-in flag and opens login.
 */
package eu.quatelor.x_mobileapp.ui.general.departments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.dorrivik.service2.AppRestConfig;
import eu.dorrivik.service2.AppRestService;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.auth.AppInfo;
import base.BaseActivity;
import app.core.AppConfig;
import debug.DebugSetup;
import session.SessionState;
import app.util.DepartmentLoader;
import app.util.DividerItemDecoration;

import java.util.List;

public class DepartmentSelectorActivity extends BaseActivity {

    /**
     * Kept as a field and attached as the adapter's listener at the end of initialize.
     */
    public final SelectionListener selectionListener = new SelectionListener(this);

    /**
     * A static nested class, so it holds only the explicit reference to the activity it acts on.
     */
    private static final class SelectionListener implements DepartmentAdapter.OnDepartmentSelectedListener {
        private final DepartmentSelectorActivity activity;

        SelectionListener(DepartmentSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDepartmentSelected(AppInfo department) {
            // remember the chosen department for the next start
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // The same key is read back in initialize to pre-select this department next time.
            editor.putString("eu.quatelor.x_mobileapp.department.7", department.id);
            // apply writes to disk asynchronously, so the activity can move on without waiting.
            editor.apply();

            activity.selectEndpoint(department);
            // Cleared after switching the endpoint, so login starts from a logged-out state.
            SessionState.loggedIn = false;

            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // finish removes the selector from the back stack, so going back from login does not
            // return here.
            activity.finish();
        }
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.activity_department_selector, getResources().getString(R.string.select_branch));

        // Load the endpoint list if it is not loaded yet
        if (DepartmentLoader.departments == null){
            DepartmentLoader.loadDepartments(this);
        }

        List<AppInfo> endpointList = DepartmentLoader.departments;

        // If there is still no list, there is nothing to pick from, so the screen goes on to login
        // directly.
        if (endpointList == null) {
            Intent intent = new Intent(DepartmentSelectorActivity.this, LoginActivity.class);
            DepartmentSelectorActivity.this.startActivity(intent);
            finish();
            return;
        }

        // if app is started from login for change endpoint, force to show department selector
        Intent intent = getIntent();
        // Defaults to false, so only callers that set change_endpoint to true see the list when a
        // department is already stored.
        boolean forceEndpointSelection = intent.getBooleanExtra("change_endpoint", false);

        // an already selected endpoint goes straight to login
        try
        {
            // Any exception from the lookup is caught and ignored, and the list is shown instead.
            if (DepartmentLoader.findDepartment(this) != null && !forceEndpointSelection)
            {
                AppInfo endpoint = DepartmentLoader.findDepartment(this);
                if (endpoint != null)
                {
                    selectEndpoint(endpoint);

                    Intent login = new Intent(DepartmentSelectorActivity.this, LoginActivity.class);
                    startActivity(login);

                    finish();
                }
                // Returns once a stored department was found, so the list below is built only when
                // none exists or selection is forced.
                return;
            }
        }
        catch (Exception e)
        {
        }

        RecyclerView recyclerView = findViewById(R.id.department_selector);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        DividerItemDecoration divider = new DividerItemDecoration(this);
        recyclerView.addItemDecoration(divider);

        DepartmentAdapter adapter = new DepartmentAdapter(endpointList);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedCode = prefs.getString("eu.quatelor.x_mobileapp.department.7", null);
        if (selectedCode != null)
        {
            // Linear search for the stored id, with index tracking the row. For example, a match
            // at the third entry sets selectedPosition to 2 and refreshes rows 0 and 2. If the id
            // is absent, the default selection of 0 stays.
            int index = 0;
            for (AppInfo endpoint : adapter.departments)
            {
                if (endpoint.id.equals(selectedCode))
                {
                    int lastSelected = adapter.selectedPosition;
                    adapter.selectedPosition = index;
                    adapter.notifyItemChanged(lastSelected);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    break;
                }
                index++;
            }
        }
        // The listener is set before setAdapter, so the first click already reaches
        // SelectionListener.
        adapter.listener = selectionListener;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Points the shared config at the given department. It then replaces the app-wide REST service
     * with one built for the department's AppType and ServerURL, with auto login and
     * accept-all-certificates turned off and debug mode taken from DebugSetup.
     */
    public final void selectEndpoint(AppInfo appInfo)
    {
        AppConfig config = XmobileApplication.config;
        // The app part and the endpoint both come from the argument.
        config.setAppPart(appInfo);
        config.endpoint = appInfo.endpoint;

        config.endpoint.AppType = appInfo.endpoint.AppType;
        boolean debug = DebugSetup.isEnabled();
        AppRestConfig appRestConfig = new AppRestConfig.Builder()
                .setAppType(appInfo.endpoint.AppType)
                .setEndPoint(appInfo.endpoint.ServerURL)
                .setAutoLogin(false)
                .setAcceptAllCertificates(false)
                .build();

        // Replaces the previous service, so later requests go to the newly selected endpoint.
        XmobileApplication.restService = new AppRestService(this, appRestConfig, debug);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
