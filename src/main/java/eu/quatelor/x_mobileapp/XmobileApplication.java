/*
 * Keeps process-wide state for the app: the default shared preferences, the visible activity, a
 * lazily made location holder and a static REST service built from the configured department.
 * onCreate loads the preferences, builds the REST service, registers on the EventBus and then
 * observes the process lifecycle. When the app returns from the background with the privacy
 * overlay enabled, the visible screen is covered and a credential check is dispatched. Request
 * results then either remove the overlay, open the security question screen or send the user to
 * login. A ServiceErrorEvent posted by the job services rebuilds the REST service and also
 * redirects to login.
 */
package eu.quatelor.x_mobileapp;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import base.BaseActivity;

import app.core.ActivityTracker;
import app.core.AppConfig;
import app.core.SessionHost;
import debug.DebugSetup;

import app.util.DepartmentLoader;
import app.util.LocationHolder;

import eu.dorrivik.service2.AppRestConfig;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.ApiRequest;
import app.request.LogoutRequest2;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ResultListener;
import app.request.SecurityQuestionRequest;
import app.request.ValidateCredentialsRequest;

import app.result.SecurityQuestionResult;

public class XmobileApplication extends Application implements SessionHost, LifecycleObserver, RequestFactory, ResultListener
{

    /**
     * Shared by the whole process; initServices fills auth and endpoint, and getToken reads
     * endpoint, so a department must have been found first.
     */
    public static final AppConfig config = new AppConfig();
    public SharedPreferences preferences;
    public  BaseActivity currentActivity;
    public LocationHolder locationHolder;
    public boolean privacyOverlayEnabled;
    public View overlayView;
    /**
     * Static so the JobIntentServices can reach it through the class; it stays null until
     * initServices finds a department.
     */
    public static AppRestService restService;
    /**
     * Starts false, so the first ON_START after launch skips the overlay and the credential check.
     */
    public static boolean inBackground=false;
    public String pushIdentifier="";

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInForeground() //Starts when the app goes to the foreground
    {

        if(inBackground==true) {
            boolean overlayEnabled = ((XmobileApplication) getApplicationContext()).privacyOverlayEnabled;

            // The flag is read from the application context, which is this same instance.
            if (overlayEnabled) {
                // Detaches any earlier overlay first, so overlays never stack when the app comes
                // back more than once.
                removeOverlay();
                if (currentActivity != null) {
                    // Inflated without a parent and added with MATCH_PARENT width and height, so
                    // it covers the activity's whole content until removeOverlay detaches it.
                    overlayView = this.currentActivity.getLayoutInflater().inflate(R.layout.privacy_overlay, null);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    currentActivity.addContentView(overlayView, layoutParams);
                }
                if (this.currentActivity != null)
                {
                    // The overlay stays up while credentials are checked; receive and
                    // createRequest both remove it when handed a ValidateCredentialsRequest.
                    ValidateCredentialsRequest validateCredentialsRequest = new ValidateCredentialsRequest();
                    new RequestDispatcher(this).start(validateCredentialsRequest,false);
                }
                else removeOverlay();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appInBackground()      //Starts when the app goes to the background
    {
        inBackground=true;
    }

    @Override
    public final void receive(ApiRequest request) {
        // Only the credential check clears the overlay here; results of any other request type are
        // ignored.
        if (request instanceof ValidateCredentialsRequest)
        removeOverlay();
    }


    @Override
    public final void logout() {

        // apply() writes in the background; the flag is the only value this logout changes.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showRegisterHelp", false);
        editor.apply();
    }

    @Override
    public final String getToken()
    {
        return config.endpoint.ServerURL;
    }

    @Override
    public final String getUserName()
    {

        // The user name stored at the last login or registration.
        return preferences.getString("UserName", "");
    }

    @Override
    public final boolean isLoggedIn()
    {
        return false;
    }

    /**
     * Stores the user name; a null argument is ignored, so the previous value is kept.
     */
    @Override
    public final void setUserName(String userName) {
        // Example: setUserName(null) leaves an earlier "anna" in place, so getUserName still
        // returns "anna"; with nothing ever stored it returns "".
        if(userName!=null) preferences.edit().putString("UserName", userName).apply();
    }

    @Override
    public final ApiRequest createRequest(ApiRequest request)
    {

        if (request instanceof SecurityQuestionRequest)
        {
            // Without a visible activity there is nothing to start the security question screen
            // from, so the result is dropped.
            if(currentActivity!=null)
            {
                // The result must be a SecurityQuestionResult, or the cast throws.
                GetSecurityQuestionResponse response=  ((SecurityQuestionResult) request.result).response;
                if(response!=null)
                {
                    // Counts as answered only when both strings are non-null and non-empty; for
                    // example question "Pet?" with answer "" is unanswered and opens the security
                    // question screen.
                    boolean answered =  ((response.getQuestion() != null && response.getAnswer() != null) &&
                            !(response.getQuestion().isEmpty()) && !(response.getAnswer().isEmpty()));

                    if(!answered)
                    {
                        Intent intent = new Intent(this, SecurityQuestionActivity.class);
                        // The response travels as a Parcelable extra, so its class must implement
                        // Parcelable for this cast to succeed.
                        intent.putExtra("GetSecurityQuestionResponse", (Parcelable) response );
                        currentActivity.startActivity(intent);
                    }
                }
            }
        }
        else
        {
            if(request instanceof ValidateCredentialsRequest)
            {
                // The overlay goes away whatever the outcome of the check.
                removeOverlay();
                try{
                    // Any code other than 200 sends the user to login; an exception, such as a
                    // null result, is swallowed and leaves the user where they are.
                    if(request.result.getCode()!=200) redirectToLogin();
                }catch(Exception ignored){}
            }
        }
        return null;
    }

    @Override
    public final LocationHolder getLocationHolder() {
        // Lazy creation means every caller, onCreate included, gets the same instance.
        if (locationHolder == null) {
            locationHolder = new LocationHolder();
        }
        return locationHolder;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Sets up the location holder before anything else can ask for it.
        locationHolder=getLocationHolder();
        // getUserName, setUserName and logout all dereference preferences, so they must not run
        // before onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        DebugSetup.host = this;
        // Registration is what lets onResult receive ServiceErrorEvent on the main thread.
        EventBus.getDefault().register(this);
        this.initServices();
        // Process-level events fire when the app as a whole starts or stops, not on each activity
        // change, which is when appInForeground and appInBackground must run.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceErrorEvent event){
        // The REST service is rebuilt even when no activity is visible; the toast and redirect
        // need an activity.
        this.initServices();
        if (this.currentActivity != null) {
            Toast.makeText(this.currentActivity, R.string.unknownError, Toast.LENGTH_SHORT).show();
            this.redirectToLogin();
        }
    }
    public final void removeOverlay()
    {
        if(overlayView!=null)
        {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            // Clearing the field makes later calls no-ops until a new overlay is inflated.
            overlayView=null;
        }
    }
    public final void redirectToLogin()
    {
        // With no current activity the login screen is opened directly.
        if (currentActivity == null) {
            this.openLoginScreen();
            return;
        }
        // Already on the login screen, a logout request is dispatched instead of starting another
        // LoginActivity.
        if ((currentActivity instanceof LoginActivity))
        {
            LogoutRequest2 logoutRequest = new LogoutRequest2();
            new RequestDispatcher(this).start(logoutRequest, false);
        }
        else
            {
                this.openLoginScreen();
            }
    }
    public final void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);

        // NEW_TASK is needed because an Application context starts the activity; CLEAR_TASK, which
        // works only together with it, empties the task so Back cannot return to the old screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("param_extra_logout", true);
        this.startActivity(intent);
        if (this.currentActivity != null) this.currentActivity.finish();
    }

    public final void initServices()
    {
        // If no department is found, config.auth becomes null while endpoint and restService keep
        // their earlier values.
        config.auth = DepartmentLoader.findDepartment(this);
        if (config.auth != null) {
            config.endpoint = config.auth.endpoint;
            config.endpoint.AppType = config.endpoint.AppType;
            // The client is built with auto login off and certificate checking left on, using the
            // department's app type and server URL.
            AppRestConfig appRestBuilder = new AppRestConfig.Builder().setAppType(config.auth.endpoint.AppType).setEndPoint(config.auth.endpoint.ServerURL).setAutoLogin(false).setAcceptAllCertificates(false).build();
            restService = new AppRestService(this, appRestBuilder, false);
        }
    }
}
