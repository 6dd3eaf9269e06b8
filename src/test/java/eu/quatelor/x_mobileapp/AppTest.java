package eu.quatelor.x_mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import app.util.DepartmentLoader;
import backend.StandInServer;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Runs the app in Robolectric against the stand-in backend, started in-process on a free port; the
 * shipped department's ServerURL is pointed at it, as the department data does for a real server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.class)
public abstract class AppTest {

    protected StandInServer server;
    protected XmobileApplication app;

    @Before
    public void startBackend() throws Exception {
        server = StandInServer.start(0, StandInServer.DEFAULT_DATA);
        app = (XmobileApplication) RuntimeEnvironment.getApplication();
        DepartmentLoader.loadDepartments(app);
        DepartmentLoader.departments.get(0).endpoint.ServerURL = server.getBaseUrl();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        JobHost.clear();
        XmobileApplication.restService = null;
        DepartmentLoader.departments = null;
        // a new bus for the next test: the old one still holds this test's subscribers
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The department stored as chosen, and the app's services built for it, as at a restart. */
    protected void chooseDepartment() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("eu.quatelor.x_mobileapp.department.7", "1").commit();
        app.initServices();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Types the user and password on the login screen and presses the login button. */
    protected static void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.editUser)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.buttonLogon).performClick();
    }

    /** Runs the app until an activity of the given type is started from the given one. */
    protected static Intent runUntilStarted(Activity from, Class<? extends Activity> type) {
        final Intent[] started = new Intent[1];
        JobHost.runUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }
}
