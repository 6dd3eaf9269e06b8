/*
 * Runs the REST service against a local server holding the default data and checks session
 * handling and error parsing. setUp gives each test a fresh server and service, and tearDown stops
 * the server.
 */
package eu.dorrivik.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import app.result.RetrofitResponseResult;
import backend.StandInServer;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.CheckCredentialsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AppRestServiceTest {

    private StandInServer server;
    private AppRestService restService;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the service is then pointed at the base URL
        // the server reports.
        server = StandInServer.start(0, StandInServer.DEFAULT_DATA);
        context = RuntimeEnvironment.getApplication();
        // With auto login off, the test itself decides when a login happens.
        restService = new AppRestService(context, new AppRestConfig.Builder().setAppType("SAS")
                .setEndPoint(server.getBaseUrl()).setAutoLogin(false).setAcceptAllCertificates(false).build(), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginRequest login(String email, String password) {
        LoginRequest request = new LoginRequest(context);
        request.setEmail(email);
        request.setPassword(password);
        return request;
    }

    @Test
    public void loginSetsTheSessionCookieThatLaterCallsCarry() throws Exception {
        AppRest service = restService.getService();
        // With no session yet the check is refused with 401. The same check passes after login
        // only if the cookie from the login answer is sent back.
        assertEquals(401, service.CheckCredentials().execute().code());

        Response<AppRestResult> login = service.Login(login("anna@example.com", "anna-pass-1")).execute();
        assertEquals(200, login.code());
        assertEquals("OK", login.message());
        assertTrue(login.body().isResultOK());

        Response<CheckCredentialsResponse> check = service.CheckCredentials().execute();
        assertEquals(200, check.code());
        assertTrue(check.body().hasValidCredentails());

        // After Logout the same service is refused again, which shows the session ended on the
        // server.
        assertEquals(200, service.Logout().execute().code());
        assertEquals(401, service.CheckCredentials().execute().code());
    }

    @Test
    public void wrongPasswordComesBackAsAnErrorResultWithTheServersCode() throws Exception {
        Response<AppRestResult> login = restService.getService().Login(login("anna@example.com", "wrong")).execute();
        assertFalse(login.isSuccessful());

        // getErrorResult parses the error body of the failed answer into the given result type,
        // keeping the HTTP code and the server's error string.
        RetrofitResponseResult result = restService.getErrorResult(RetrofitResponseResult.class, login);
        assertEquals(401, result.getCode());
        assertEquals("UsernameOrPasswordNotValid", result.getError().getErrorString());
    }
}
