package eu.quatelor.x_mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.preference.PreferenceManager;

import app.util.DepartmentLoader;
import backend.StandInServer;
import com.google.gson.JsonObject;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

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
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        // Port 0 lets the OS pick a free port, so a server left from another run cannot block the
        // start.
        server = StandInServer.start(0, StandInServer.DEFAULT_DATA);
        app = (XmobileApplication) RuntimeEnvironment.getApplication();
        DepartmentLoader.loadDepartments(app);
        // This has to come after loadDepartments, which fills the list this entry is taken from.
        // Services built later in chooseDepartment read this URL.
        DepartmentLoader.departments.get(0).endpoint.ServerURL = server.getBaseUrl();
    }

    @After
    public void stopBackend() throws Exception {
        // Each test starts its own server on a new port. The static service and the department
        // list are dropped here so the next test rebuilds them from its own URL.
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
        // commit() writes synchronously, so initServices on the next line already sees the stored
        // choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("eu.quatelor.x_mobileapp.department.7", "1").commit();
        app.initServices();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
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
        // This is a one-element array because the lambda cannot assign a local variable.
        final Intent[] started = new Intent[1];
        JobHost.runUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Started activities of other types are taken off the queue and dropped here, so a
            // later call will not find them.
            while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }

    /** The screen of the given type that from started, launched from the intent it started. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        // Launching from the started intent keeps its extras, as the real start would.
        return launch(type, runUntilStarted(from, type));
    }

    /** Like JobHost.runUntil, but the clock goes on 50 ms a turn (animations, countdowns, layout passes). */
    protected static void runUntil(BooleanSupplier done) {
        JobHost.runUntil(() -> {
            // Unless the clock moves, delayed posts such as a countdown's next tick never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Chooses the department, opens the login screen and logs in as the user; returns the login screen. */
    protected LoginActivity loginAs(String user, String password) {
        chooseDepartment();
        LoginActivity login = launch(LoginActivity.class, null);
        typeLogin(login, user, password);
        return login;
    }

    /** The objects list the login of the user opens. */
    protected AlarmObjectsActivity objectsOf(String user, String password) {
        return open(loginAs(user, password), AlarmObjectsActivity.class);
    }

    /** The detail screen that from (the objects list, a search) started, with its pages built. */
    protected static ObjectDetailNavigationActivity detailFrom(Activity from) {
        ObjectDetailNavigationActivity detail = open(from, ObjectDetailNavigationActivity.class);
        // The pages are built after the screen is set up, so the array can still be empty here.
        JobHost.runUntil(() -> detail.pages.length > 0);
        return detail;
    }

    /** The detail screen of anna's object "Home" (1001), opened by a tap on its row in her list. */
    protected ObjectDetailNavigationActivity homeDetail() {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        tapRow(objects.findViewById(R.id.alarmobjects), "Home");
        return detailFrom(objects);
    }

    /** Selects the detail screen's tab of the page of the given type and waits until the page shows. */
    protected static <T extends Fragment> T page(ObjectDetailNavigationActivity detail, Class<T> type) {
        for (int i = 0; i < detail.pages.length; i++) {
            if (type.isInstance(detail.pages[i])) {
                detail.mTabLayout.getTabAt(i).select();
                T page = type.cast(detail.pages[i]);
                JobHost.runUntil(() -> {
                    // The pager makes and resumes the selected page only during a layout pass, and
                    // nothing else triggers one here.
                    layout(detail.mViewPager);
                    return page.isResumed();
                });
                return page;
            }
        }
        // This is reached only when no page is of the type.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Measures and lays the view out on a 1000 x 3000 screen, so that lists make their rows. */
    protected static void layout(View view) {
        // EXACTLY specs give the view a fixed size. A list with no height makes no rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    /** The row view of the list at the adapter position, after a layout pass. */
    protected static View row(ListView list, int position) {
        layout(list);
        // Children are counted from the first visible row: adapter position 5 with row 3 first
        // visible is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap on the list's row at the adapter position. */
    protected static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Taps the row that shows the name in a two-object list (anna's objects list, the object picker). */
    protected static void tapRow(ListView list, String name) {
        JobHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Only the first row is checked, and any other name taps row 1, so the name must be one of
        // the two.
        tap(list, text(row(list, 0), R.id.name).equals(name) ? 0 : 1);
    }

    /** The text of the TextView with the id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the value into the screen's EditText with the id. */
    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** A location fix as the host's location provider hands it in. */
    protected static Location location(double lat, double lon) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /** The user with the email as the stand-in backend holds it now. */
    protected JsonObject user(String email) {
        // This is looked up on each call, so it shows changes the app has sent.
        return server.find("users", "Email", email);
    }
}
