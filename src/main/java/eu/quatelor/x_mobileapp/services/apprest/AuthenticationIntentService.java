/*
 * Receives authentication intents queued through enqueueWork, reads their extras, builds the
 * matching request object and enqueues an asynchronous Retrofit call on the AppRest service held
 * by the shared XmobileApplication.restService. Each action has its own result type, and a
 * listener must watch for that type. The callback for the call, or a local catch when
 * configuration is missing, wraps the outcome in that type. onHandleWork only dispatches to the
 * public methods, which build the requests. The callback classes in this package convert HTTP
 * replies, using restService.getErrorResult when a reply has an error body, and login also sets
 * the application's privacyOverlayEnabled flag.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import callbacks.AcceptTermsCallback;
import app.property.task.CredentialsCallback;
import callbacks.ResetCredentialsCallback;
import callbacks.ResetPasswordRequestCallback;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.DeleteAccountRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.dorrivik.service2.response.Credential;
import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AcceptTermsResult;
import app.result.AppRestResponseResult;
import app.result.ChangePasswordResult;
import app.result.DeleteAccountResult;
import app.result.ErrorResult;
import app.result.FailureResult;
import app.result.ResponseDefaultResult;
import app.result.ResponseWrapperResult;
import app.result.RetrofitResponseResult;
import app.result.StateResult;
import app.result.ThrowableResult;
import app.result.ValidateCredentialsResult;
import app.service.callback.AuthenticationCallback;

import events.ServiceErrorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.JobIntentService;

/**
 * Runs each queued intent through onHandleWork(); every outcome, success or failure, is reported by
 * posting a result object to EventBus.getDefault().post rather than by a return value, so callers
 * must listen for the result type of the action they sent.
 */
public class AuthenticationIntentService extends JobIntentService {
    // Actions this service can handle
    public static final String LOGIN = "eu.quatelor.x_mobileapp.services.apprest.action.LOGIN";

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Each action string is matched exactly in the switch of onHandleWork; an intent whose action
     * matches none of them ends without any event being posted.
     */
    public static final String LOGOUT = "eu.quatelor.x_mobileapp.services.apprest.action.LOGOUT";
    public static final String REGISTER = "eu.quatelor.x_mobileapp.services.apprest.action.REGISTER";
    public static final String SET_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.SET_CREDENTIALS";
    public static final String RESET_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_CREDENTIALS";
    public static final String ACTION_VALIDATE_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_VALIDATE_CREDENTIALS";
    public static final String RESET_REGISTER_REQUEST = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_REGISTER_REQUEST";
    public static final String RESET_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD";
    public static final String RESET_PASSWORD_REQUEST = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD_REQUEST";
    public static final String ACTION_CHANGE_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_CHANGE_PASSWORD";
    public static final String ACTION_ACCEPT_TERMS = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_ACCEPT_TERMS";

    public static final String ACTION_DELETE_ACCOUNT = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_DELETE_ACCOUNT";

    /**
     * Keys for the intent extras; getStringExtra returns null for a missing key, and that null is
     * passed on unchanged except where a method tests the captcha.
     */
    public static final String EXTRA_USERNAME = "eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME";
    public static final String EXTRA_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD";
    public static final String EXTRA_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIALS";
    public static final String EXTRA_CREDENTIAL_TYPE = "eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE";
    public static final String EXTRA_CAPTCHA = "eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA";
    public static final String EXTRA_NEW_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.extra.NEW_PASSWORD";

    /**
     * Android creates the service itself through this public no-argument constructor, so it must
     * stay.
     */
    public AuthenticationIntentService() {
    }

    // Dispatches the intent's action to the matching REST call; results are posted as events
    @Override
    public final void onHandleWork(Intent intent) {
        // The outer catch turns any unexpected exception, including a null restService in the
        // branches that do not check it, into an ServiceErrorEvent so the service never
        // throws.
        try {
            final String action = intent.getAction();
            // An intent without an action is dropped silently, so a listener waiting for a result
            // receives nothing.
            if (action == null) {
                return;
            }
            switch (action) {
                case RESET_PASSWORD_REQUEST: {
                    // The captcha is read but not sent with this request
                    intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);

                    this.sendResetPasswordRequest();
                    break;
                }
                case RESET_PASSWORD: {
                    String username = intent.getStringExtra(AuthenticationIntentService.EXTRA_USERNAME);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    // resetPassword takes the captcha first and the username second, the reverse
                    // of the order the extras are read.
                    this.resetPassword(captcha, username);
                    break;
                }
                case RESET_REGISTER_REQUEST:
                    this.sendRegisterRequest();
                    break;
                case LOGIN: {
                    String username = intent.getStringExtra(AuthenticationIntentService.EXTRA_USERNAME);
                    String password = intent.getStringExtra(AuthenticationIntentService.EXTRA_PASSWORD);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    this.login(username, password, captcha);
                    break;
                }
                case REGISTER: {
                    String username = intent.getStringExtra(AuthenticationIntentService.EXTRA_USERNAME);
                    String password = intent.getStringExtra(AuthenticationIntentService.EXTRA_PASSWORD);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    // register's parameters run password, username, captcha, and the arguments
                    // follow that order.
                    this.register(password, username, captcha);
                    break;
                }
                case SET_CREDENTIALS: {
                    String type =
                            intent.getStringExtra(AuthenticationIntentService.EXTRA_CREDENTIAL_TYPE);
                    // getParcelableArrayListExtra returns null when the extra is absent, and
                    // setCredentials puts that null into the request as is.
                    List<Credential> credentials =
                            intent.getParcelableArrayListExtra(AuthenticationIntentService.EXTRA_CREDENTIALS);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    this.setCredentials(type, credentials, captcha);

                    break;
                }
                case RESET_CREDENTIALS: {
                    String type = intent.getStringExtra(AuthenticationIntentService.EXTRA_CREDENTIAL_TYPE);
                    // The credential type is the only field set on this request;
                    // ResetCredentialsCallback reports the reply, and a NoConfigException is
                    // posted as a FailureResult.
                    ResetCredentialsRequest resetCredentialsRequest = new ResetCredentialsRequest();
                    resetCredentialsRequest.setType(type);
                    try {
                        // This branch does not check restService for null; a null reaches the
                        // outer catch and posts ServiceErrorEvent instead of FailureResult.
                        AppRest service = XmobileApplication.restService.getService();
                        Call<Void> call = service.ResetCredentials(resetCredentialsRequest);
                        call.enqueue(new ResetCredentialsCallback());
                    } catch (NoConfigException ex) {
                        FailureResult errorResult = new FailureResult(ex);
                        EventBus.getDefault().post(errorResult);
                    }
                    break;
                }
                case ACTION_VALIDATE_CREDENTIALS: {
                    try {
                        // Without restService or its service a NoConfigException result is posted,
                        // so a listener waiting for ValidateCredentialsResult always gets one.
                        if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                            AppRest service = XmobileApplication.restService.getService();
                            Call<CheckCredentialsResponse> call = service.CheckCredentials();
                            call.enqueue(new CredentialsCallback());
                        } else {
                            ValidateCredentialsResult errorResult = new ValidateCredentialsResult(new NoConfigException());
                            EventBus.getDefault().post(errorResult);
                        }
                    } catch (NoConfigException e) {
                        ValidateCredentialsResult errorResult = new ValidateCredentialsResult(e);
                        EventBus.getDefault().post(errorResult);
                    }

                    break;
                }
                case ACTION_CHANGE_PASSWORD: {
                    String password = intent.getStringExtra(AuthenticationIntentService.EXTRA_PASSWORD);
                    String newPassword = intent.getStringExtra(AuthenticationIntentService.EXTRA_NEW_PASSWORD);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    this.changePassword(password, newPassword, captcha);

                    break;
                }
                case ACTION_DELETE_ACCOUNT: {
                    String password = intent.getStringExtra(AuthenticationIntentService.EXTRA_PASSWORD);
                    String captcha = intent.getStringExtra(AuthenticationIntentService.EXTRA_CAPTCHA);
                    this.deleteAccount(password, captcha);
                    break;
                }
                case ACTION_ACCEPT_TERMS: {
                    try {
                        // Unchecked restService here too; a null ends in the outer
                        // ServiceErrorEvent.
                        AppRest service = XmobileApplication.restService.getService();
                        // AcceptTerms takes no arguments; a NoConfigException is wrapped in
                        // AcceptTermsResult so listeners of that type still learn of the failure.
                        service.AcceptTerms().enqueue(new AcceptTermsCallback());
                    } catch (NoConfigException e) {
                        AcceptTermsResult errorResult = new AcceptTermsResult(e);
                        EventBus.getDefault().post(errorResult);
                    }
                    break;
                }
                case LOGOUT: {
                    try {
                        AppRest service = XmobileApplication.restService.getService();
                        Call<Void> call = service.Logout();
                        // AuthenticationCallback receives this service instance.
                        call.enqueue(new AuthenticationCallback(this));
                    } catch (NoConfigException ex) {
                        // A configuration failure on logout is reported as ResponseWrapperResult,
                        // the type logout listeners watch for.
                        ResponseWrapperResult errorResult =
                                new ResponseWrapperResult(ex);
                        EventBus.getDefault().post(errorResult);
                    }

                    break;
                }
                default:
                    // Unknown actions end the work here without posting any event.
                    return;
            }
        } catch (Exception e) {
              // ServiceErrorEvent carries no details of the exception, so listeners learn only
              // that some action failed, not which one or why.
              ServiceErrorEvent result = new ServiceErrorEvent();
              EventBus.getDefault().post(result);
        }
    }

    /**
     * Builds the change-password request and enqueues it, so a ChangePasswordResult arrives on
     * every normal path: from ChangePasswordCallback after the call, or wrapped around a
     * NoConfigException when configuration is missing or fails.
     */
    public final void changePassword(String password, String newPassword, String captcha) {

        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setNewPassword(newPassword);
        changePasswordRequest.setOldPassword(password);
        // A null or empty captcha leaves the field unset instead of sending an empty value.
        if (captcha != null && !captcha.isEmpty()) {
            changePasswordRequest.setCaptcha(captcha);
        }
        try {
            // If restService or its service is missing, a new NoConfigException is wrapped, so
            // listeners get the same result type as when getService throws one.
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Call<ChangePasswordResponse> call = service.ChangePassword(changePasswordRequest);
                call.enqueue(new ChangePasswordCallback());
            } else {
                NoConfigException ex = new NoConfigException();
                ChangePasswordResult errorResult = new ChangePasswordResult(ex);
                EventBus.getDefault().post(errorResult);
            }
        } catch (NoConfigException e) {
            ChangePasswordResult errorResult = new ChangePasswordResult(e);
            EventBus.getDefault().post(errorResult);
        }
    }

    /**
     * Sends the password with an optional captcha; DeleteAccountCallback reports the reply as
     * DeleteAccountResult, and a NoConfigException is wrapped in the same type.
     */
    public final void deleteAccount(String password, String captcha) {
        DeleteAccountRequest deleteAccountRequest = new DeleteAccountRequest();
        deleteAccountRequest.setPassword(password);
        if (captcha != null && !captcha.isEmpty()) {
            deleteAccountRequest.setCaptcha(captcha);
        }
        try {
            // Unlike changePassword, restService is not null-checked, so a null throws outside
            // this try and is caught only by onHandleWork().
            AppRest service = XmobileApplication.restService.getService();
            Call<DeleteAccountResponse> call = service.DeleteAccount(deleteAccountRequest);
            call.enqueue(new DeleteAccountCallback());
        } catch (NoConfigException e) {
            DeleteAccountResult errorResult = new DeleteAccountResult(e);
            EventBus.getDefault().post(errorResult);
        }
    }

    /**
     * Builds a LoginRequest that carries device Info with the configured app type and the fixed OS
     * name "Android", then enqueues it with an inline callback. That callback posts a
     * RetrofitResponseResult and sets the application's privacyOverlayEnabled flag: true only for
     * a reply without an error body, false for an error body or a transport failure.
     */
    public final void login(String username, String password, String captcha) {

        LoginRequest loginRequest = new LoginRequest(this.getBaseContext());

        loginRequest.setEmail(username);
        loginRequest.setPassword(password);
        Info info = new Info(this.getBaseContext());
        // getConfig() is called before the try, so a null restService throws here and only onHandleWork()
        // catches it.
        info.setAppType(XmobileApplication.restService.getConfig().getAppType());
        info.setAppOS("Android");
        loginRequest.setInfo(info);
        // Unlike changePassword, only null is skipped here, so an empty captcha is still set on
        // the request.
        if (captcha != null) {
            loginRequest.setCaptcha(captcha);
        }

        try {
            AppRest service = XmobileApplication.restService.getService();
            Call<AppRestResult> call = service.Login(loginRequest);
            call.enqueue(new Callback<AppRestResult>() {
                @Override
                public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
                    // The cast requires the application context to be an XmobileApplication,
                    // because the callback writes that object's privacyOverlayEnabled field.
                    XmobileApplication xmobileApplication = (XmobileApplication) AuthenticationIntentService.this.getApplicationContext();
                    RetrofitResponseResult result;
                    // In Retrofit an error body is present for a non-successful HTTP reply;
                    // getErrorResult then builds the result from it. Without one the response is
                    // wrapped directly.
                    if (response.errorBody() != null) {
                        xmobileApplication.privacyOverlayEnabled = false;
                        result = XmobileApplication.restService.getErrorResult(
                                RetrofitResponseResult.class, response);
                    } else {
                        xmobileApplication.privacyOverlayEnabled = true;
                        result =  new RetrofitResponseResult(response);
                    }
                    EventBus.getDefault().post(result);
                }

                @Override
                public final void onFailure(Call<AppRestResult> call, Throwable t) {
                    ((XmobileApplication) AuthenticationIntentService.this.getApplicationContext()).privacyOverlayEnabled = false;
                    // Network or conversion failures arrive here, and the Throwable is wrapped in
                    // the same result type as a reply, so login listeners handle one type.
                    RetrofitResponseResult result = new RetrofitResponseResult(t);
                    EventBus.getDefault().post(result);
                }
            });
        } catch (NoConfigException e) {
            // A configuration failure also uses RetrofitResponseResult, but it does not touch the
            // overlay flag.
            RetrofitResponseResult retrofitResponseResult = new RetrofitResponseResult(e);
            EventBus.getDefault().post(retrofitResponseResult);
        }
    }

    /**
     * Sets the captcha even when it is null and reports through RegisterCallback; success, HTTP
     * errors and a NoConfigException all reach listeners as ErrorResult.
     */
    public final void register(String password, String username, String captcha) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setEmail(username);
        registerRequest.setCaptcha(captcha);
        registerRequest.setPassword(password);

        try {
            AppRest service = XmobileApplication.restService.getService();
            Call<Void> call = service.Register(registerRequest);
            call.enqueue(new RegisterCallback());
        } catch (NoConfigException e) {
            ErrorResult errorResult = new ErrorResult(e);
            EventBus.getDefault().post(errorResult);
        }
    }

    /**
     * Asks the server for a registration request, sending only the device Info with its app type;
     * the reply comes through RegisterRequestCallback as AppRestResponseResult, the same type
     * posted when configuration is missing.
     */
    public final void sendRegisterRequest() {
        try {
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Info info = new Info(this.getBaseContext());
                // getConfig() is reached only after the null check above has passed for
                // restService.
                info.setAppType(XmobileApplication.restService.getConfig().getAppType());
                Call<AppRestResult> call = service.RegisterRequest(info);
                call.enqueue(new RegisterRequestCallback());
            } else {
                NoConfigException ex = new NoConfigException();
                AppRestResponseResult errorResult = new AppRestResponseResult(ex);
                EventBus.getDefault().post(errorResult);
            }
        } catch (NoConfigException e) {
            AppRestResponseResult errorResult = new AppRestResponseResult(e);
            EventBus.getDefault().post(errorResult);
        }

    }

    /**
     * Sends the e-mail and the captcha as given, null included; the outcome is always posted as a
     * ThrowableResult, either from ResetPasswordCallback or from the configuration checks.
     */
    public final void resetPassword(String captcha, String username) {
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setCaptcha(captcha);
        resetPasswordRequest.setEmail(username);
        try {
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
               AppRest service = XmobileApplication.restService.getService();
               Call<Void> call = service.ResetPassword(resetPasswordRequest);
               call.enqueue(new ResetPasswordCallback());
            } else {
                NoConfigException ex = new NoConfigException();
                ThrowableResult result = new ThrowableResult(ex);
                EventBus.getDefault().post(result);
            }
        } catch (NoConfigException e) {
            ThrowableResult result = new ThrowableResult(e);
            EventBus.getDefault().post(result);
        }
    }

    /**
     * Same shape as sendRegisterRequest, but it calls ResetPasswordRequest with the device Info,
     * reports through ResetPasswordRequestCallback, and posts ResponseDefaultResult when
     * configuration is missing.
     */
    public final void sendResetPasswordRequest() {
        try {
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Info info = new Info(this.getBaseContext());
                info.setAppType(XmobileApplication.restService.getConfig().getAppType());
                Call<AppRestResult> call = service.ResetPasswordRequest(info);
                call.enqueue(new ResetPasswordRequestCallback());
            } else {
                NoConfigException ex = new NoConfigException();
                ResponseDefaultResult result = new ResponseDefaultResult(ex);
                EventBus.getDefault().post(result);
            }
        } catch (NoConfigException e) {
            ResponseDefaultResult result = new ResponseDefaultResult(e);
            EventBus.getDefault().post(result);
        }
    }

    /**
     * Puts the type, the credential list and the captcha into the request unchanged;
     * SetCredentialsCallback reports the reply as StateResult, the same type posted when
     * configuration is missing.
     */
    public final void setCredentials(String type, List<Credential> credentials, String captcha) {

        SetCredentialsRequest setCredentialsRequest = new SetCredentialsRequest();
        setCredentialsRequest.setType(type);
        setCredentialsRequest.setCredentials(credentials);
        setCredentialsRequest.setCaptcha(captcha);

        try {
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Call<Void> call = service.SetCredentials(setCredentialsRequest);
                call.enqueue(new SetCredentialsCallback());
            } else {
                NoConfigException ex = new NoConfigException();
                StateResult result = new StateResult(ex);
                EventBus.getDefault().post(result);
            }
        } catch (NoConfigException e) {
            StateResult result = new StateResult(e);
            EventBus.getDefault().post(result);
        }
    }

    /**
     * Callers start the service through this method; JobIntentService then hands the queued
     * intents to onHandleWork one at a time.
     */
    public static void enqueueWork(Context context, Intent intent) {
        // The job id 1060 identifies this work for enqueueWork; other services sharing an id would
        // share a queue.
        enqueueWork(context, AuthenticationIntentService.class, 1060, intent);
    }

    /**
     * Alias of enqueueWork(Context, Intent), using the same queue and job id.
     */
    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, intent);
    }
}
