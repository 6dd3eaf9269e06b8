/*
 * Robolectric tests that drive the app from its first start through login, logout, return from
 * background and server errors. Each test works its screens with helpers inherited from AppTest
 * (launch, loginAs, typeLogin, runUntilStarted, open, objectsOf, chooseDepartment, user) against
 * the server at server.getBaseUrl(). Each then checks which activity was started by reading
 * intents from shadowOf(...).getNextStartedActivity(). The static XmobileApplication.restService
 * is shared state: it is null until a department is chosen, so most tests choose one first, either
 * through loginAs or through chooseDepartment.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.RequestDispatcher;
import app.result.RetrofitResponseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.credentials.CredentialsActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asynchronous results are awaited with JobHost.runUntil and a condition, rather than asserted
 * right after the call that triggers them.
 */
public class StartAndLoginTest extends AppTest {

    @Test
    public void startWithoutDepartmentAsksForOneAndBuildsTheServiceForIt() {
        // Guards the premise of the test: the service must not exist before a department is
        // chosen, or the endpoint check below would prove nothing.
        assertNull(XmobileApplication.restService);
        LoginActivity login = launch(LoginActivity.class, null);
        Intent selector = shadowOf(login).getNextStartedActivity();
        assertEquals(DepartmentSelectorActivity.class.getName(), selector.getComponent().getClassName());

        DepartmentSelectorActivity screen = launch(DepartmentSelectorActivity.class, selector);
        RecyclerView list = screen.findViewById(R.id.department_selector);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.department_name)).getText().toString().contains("stand-in"));
        row.performClick();

        // The click on the first row must store this value under this default-preferences key.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("eu.quatelor.x_mobileapp.department.7", null));
        // The rebuilt service must point at the test server, which shows that it was built from
        // the chosen department.
        assertEquals(server.getBaseUrl(), XmobileApplication.restService.getConfig().getEndPoint());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginLeadsToTheObjectsOfTheUser() {
        LoginActivity login = loginAs("anna@example.com", "anna-pass-1");
        Intent objects = runUntilStarted(login, AlarmObjectsActivity.class);

        AlarmObjectsActivity screen = launch(AlarmObjectsActivity.class, objects);
        ListView list = screen.findViewById(R.id.alarmobjects);
        // The objects arrive asynchronously, so the wait lasts until the adapter holds exactly the
        // two objects of this user.
        JobHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A ListView also needs measure and layout before getChildAt returns rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Both names are joined into one string so that a failing assertion prints what was
        // actually shown; the order of the rows is not checked.
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText() + "|"
                + ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText();
        assertTrue(shown, shown.contains("Home") && shown.contains("Holiday house"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordsAreRefused() {
        // An empty user name must be refused on the field itself, before any request is sent.
        LoginActivity login = loginAs("", "x");
        assertEquals(app.getString(R.string.validate_must_have_value),
                ((EditText) login.findViewById(R.id.editUser)).getError().toString());

        // Three wrong passwords, the same count as FAILURES_BEFORE_CAPTCHA in Account; the captcha
        // must stay hidden before each of them.
        for (int attempt = 1; attempt <= 3; attempt++) {
            assertEquals(View.GONE, login.findViewById(R.id.editCaptcha).getVisibility());
            // The toast count is taken before typing, so the wait needs a new login-failed toast
            // and is not satisfied by one left over from the previous attempt.
            int shown = ShadowToast.shownToastCount();
            typeLogin(login, "ben@example.com", "wrong");
            JobHost.runUntil(() -> ShadowToast.shownToastCount() > shown
                    && app.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the third refusal, both the captcha input and its image must be visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.editCaptcha).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.imageCaptcha).getVisibility());
    }

    @Test
    public void theSecurityQuestionOpensOnTopOfTheScreenTheLoginOpens() {
        // Without a stored security question, this login must ask for one.
        user("anna@example.com").remove("SecurityQuestion");
        LoginActivity login = loginAs("anna@example.com", "anna-pass-1");
        List<String> started = new ArrayList<>();
        JobHost.runUntil(() -> {
            // Every poll drains all intents started so far, because the login starts more than one
            // activity and each is read only once.
            for (Intent next = shadowOf(login).getNextStartedActivity(); next != null; next = shadowOf(login).getNextStartedActivity()) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(SecurityQuestionActivity.class.getName());
        });
        // The order matters: the objects screen comes first and the security question second, so
        // the question lies on top of it.
        assertEquals(Arrays.asList(AlarmObjectsActivity.class.getName(), SecurityQuestionActivity.class.getName()), started);
    }

    @Test
    public void aLoginTheServerRoutesOnIsNoFailedLogin() {
        LoginActivity login = loginAs("carla@example.com", "carla-pass-3");
        runUntilStarted(login, AcceptTermsActivity.class);
        // The server answers this login by routing it to the terms screen, and that answer must
        // not be shown as a failed login.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.login_failed)));
    }

    @Test
    public void logoutFromTheMainMenuEndsTheSession() throws Exception {
        AlarmObjectsActivity screen = objectsOf("anna@example.com", "anna-pass-1");
        // A 200 confirms that the session is live before logout, so the 401 at the end must come
        // from the logout.
        assertEquals(200, XmobileApplication.restService.getService().CheckCredentials().execute().code());

        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.action_logout).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        Intent login = runUntilStarted(screen, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the earlier screens, so back cannot return to
        // the objects of the logged-out user.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        launch(LoginActivity.class, login);
        // A one-element array lets the lambda store the code, since a local variable used in a
        // lambda must be effectively final.
        final int[] code = new int[1];
        JobHost.runUntil(() -> {
            try {
                code[0] = XmobileApplication.restService.getService().CheckCredentials().execute().code();
            } catch (java.io.IOException | eu.dorrivik.service2.NoConfigException e) {
                throw new IllegalStateException(e);
            }
            // The check is polled until a 401 arrives, which shows that the server no longer
            // accepts the session.
            return code[0] == 401;
        });
    }

    @Test
    public void returnFromBackgroundCoversTheScreenAndChecksTheSession() throws Exception {
        LoginActivity login = loginAs("anna@example.com", "anna-pass-1");
        AlarmObjectsActivity screen = open(login, AlarmObjectsActivity.class);
        assertTrue(app.privacyOverlayEnabled);

        // Going to background and back must cover the screen at once; the overlay is removed only
        // once the session check has succeeded.
        app.appInBackground();
        app.appInForeground();
        assertNotNull(app.overlayView);
        JobHost.runUntil(() -> app.overlayView == null);

        // the session ends on the server while the app is away: the check sends the user to log in
        XmobileApplication.restService.getService().Logout().execute();
        // The second return finds the session already ended on the server, so it must open the
        // unlock screen and still remove the overlay.
        app.appInBackground();
        app.appInForeground();
        Intent unlock = runUntilStarted(screen, UnlockActivity.class);
        assertNull(app.overlayView);
        // the objects' reload on resume gets LoginAgain too: its start finds this unlock screen on top
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().resolveActivity(unlock, 0).activityInfo.launchMode);
    }

    @Test
    public void aServiceErrorSendsTheUserToLogin() {
        // A department is chosen first so that the service exists before the screen is launched.
        chooseDepartment();
        AlarmObjectsActivity screen = launch(AlarmObjectsActivity.class, null);
        // The error travels on the default EventBus; the screen must show the generic error and
        // then send the user to login with the logout extra set.
        EventBus.getDefault().post(new ServiceErrorEvent());
        assertEquals(app.getString(R.string.unknownError), ShadowToast.getTextOfLatestToast());
        Intent login = runUntilStarted(screen, LoginActivity.class);
        assertTrue(login.getBooleanExtra("param_extra_logout", false));
    }

    /**
     * The code argument becomes the error string that handleError switches on. The HTTP status is
     * 403 for every code, so only that string chooses the reaction.
     */
    private static RetrofitResponseResult error(String code) {
        RetrofitResponseResult result = new RetrofitResponseResult();
        result.setCode(403);
        ServiceError error = new ServiceError();
        error.setErrorString(code);
        error.setErrorText("text of " + code);
        result.setError(error);
        return result;
    }

    @Test
    public void serverErrorsOpenTheScreenThatHandlesThem() {
        chooseDepartment();
        AlarmObjectsActivity screen = launch(AlarmObjectsActivity.class, null);
        // Each handleError call is followed by reading its started intent, which consumes it, so
        // each assertion sees only the screen that its own error opened.
        RequestDispatcher dispatcher = new RequestDispatcher(screen);

        dispatcher.handleError(screen, error("TermsNotAccepted"));
        assertEquals(AcceptTermsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        dispatcher.handleError(screen, error("PasswordExpiredOrNotValid"));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        dispatcher.handleError(screen, error("LoginAgain"));
        assertEquals(UnlockActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        dispatcher.handleError(screen, error("WantCredentials"));
        assertEquals(CredentialsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // UpdateApp opens no screen but an alert dialog, and UserLocked shows the server's error
        // text as a toast.
        dispatcher.handleError(screen, error("UpdateApp"));
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        dispatcher.handleError(screen, error("UserLocked"));
        assertEquals("text of UserLocked", ShadowToast.getTextOfLatestToast());
    }
}
