/*
 * Runs chains of API requests for one screen and routes their outcomes. start shows the progress
 * dialog, binds a request to this dispatcher and attaches it. When a request finishes, dispatch
 * picks the next step in a fixed order: the request's own follow-up, a request built by the
 * screen, a screen that consumes the result, and finally the request's own action. The cancelled
 * flag is set when the user cancels the dialog and cleared by start, and it blocks every later
 * dispatch step. handleError turns server error codes into toasts, dialogs or new screens.
 */
package app.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.credentials.CredentialsActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import base.BaseActivity;

/**
 * Executes a series of requests.
 */
public final class RequestDispatcher implements ApiRequest.RequestHost, DialogInterface.OnCancelListener {

    /**
     * Created once and reused by every start. Its cancel listener is this dispatcher, so
     * cancelling the dialog sets cancelled.
     */
    public final ProgressDialog progressDialog;
    /**
     * The screen these requests run for. detach sets it to null; after that hideProgress does
     * nothing, and every instanceof check on it fails.
     */
    public Context context;

    /**
     * Reset to zero whenever a finished request is dispatched.
     */
    public int attempts = 0;

    /**
     * While true, dispatch ignores every finished request until the next start clears the flag.
     */
    public boolean cancelled = false;

    /**
     * Constructs a new instance.
     *
     * @param context The source context for requests.
     */
    public RequestDispatcher(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.loading));
        this.progressDialog.setOnCancelListener(this);
    }

    /**
     * Detaches from the Context for future requests.
     */
    public void detach() {
        // Clearing the context first makes later start calls skip the dialog. It also makes later
        // dispatch calls skip the RequestFactory and ResultPredicate steps.
        context = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the progress dialog.
     */
    public void hideProgress() {
        // After detach the dialog has already been dismissed, so there is nothing left to hide.
        if (context == null) return;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles a finished request: starts its follow-up request, a fallback request
     * from the context, lets the context consume the result, or runs the request's own action.
     *
     * @param request The finished request.
     */
    public void dispatch(ApiRequest<?> request) {
        if (cancelled) {
            return;
        }

        attempts = 0;

        // For example, a finished AcceptTermsRequest returns an AlarmObjectsRequest here. That
        // request is attached and the method returns, so the screen never sees the terms result.
        ApiRequest<?> nextRequest = request.getNextRequest();
        if (nextRequest != null) {
            if (!cancelled) {
                nextRequest.host = this;
                nextRequest.attach(this);
                // A follow-up that does not wait for a result is finished at once, as start does.
                if (!nextRequest.registered) nextRequest.handleResult();
            }
            return;
        }

        // Reached only when the finished request has no follow-up. A screen that implements
        // RequestFactory can return null to let the result fall through to the predicate and
        // action steps.
        if (context instanceof RequestFactory) {
            nextRequest = ((RequestFactory) context).createRequest(request);
            if (nextRequest != null) {
                if (!cancelled) {
                    nextRequest.host = this;
                    nextRequest.attach(this);
                    if (!nextRequest.registered) nextRequest.handleResult();
                }
                return;
            }
        }

        // Listeners declared with a type argument matching this request class are asked first. If
        // none consumes the result, test is asked again without the type check.
        if (context instanceof ResultPredicate) {
            // The token's type is the ResultPredicate interface itself. Only interfaces declared
            // by the screen's own class are scanned, so a predicate inherited from a superclass is
            // reached only by the untyped call below.
            Type listenerType = new ListenerTypeToken().getType();
            for (Type anInterface : context.getClass().getGenericInterfaces()) {
                if (!(anInterface instanceof ParameterizedType)) continue;
                ParameterizedType parameterizedType = (ParameterizedType) anInterface;
                if (parameterizedType.getRawType() != listenerType) continue;
                for (Type typeArgument : parameterizedType.getActualTypeArguments()) {
                    // A match needs exact class equality, so a subclass of the declared request
                    // type does not match here.
                    if (request.getClass().equals(typeArgument)) {
                        if (((ResultPredicate) context).test(request)) {
                            return;
                        }
                    }
                }
            }
            if (((ResultPredicate) context).test(request)) {
                return;
            }
        }

        // Reached only when no step above took the request; the dialog is hidden before the
        // request's own onAction runs.
        hideProgress();
        request.onAction();
    }

    /**
     * Reports a failed result to the user. It returns false only when the result has no error
     * object and the screen is an ErrorPassthroughActivity; every other path returns true. Toasts
     * and new screens use ctx, while the screen-type checks and the unlock lookup use this
     * dispatcher's context.
     */
    public boolean handleError(final Context ctx, final AppRestBaseResult result) {
        String errorTxt = null;

        //Notify user
        if(result.getError() == null) {
            Toast.makeText(ctx, ctx.getString(R.string.other_exception), Toast.LENGTH_LONG).show();
            if(context != null && context instanceof ErrorPassthroughActivity) {
                return false;
            } else return true;
        }

        String errorString = result.getError().getErrorString();

        switch (errorString){
            case "UserLocked":
                errorTxt = result.getError().getErrorText();
                break;

            // These codes leave errorTxt null, so no toast appears and no screen is opened.
            case "RegisterAgain":
            case "ResetPasswordAgain":
            case "CookieExpired":
            case "CaptchaRequired":
                break;

            case "TermsNotAccepted":
                if(ctx instanceof BaseActivity) ((BaseActivity)ctx).hideProgress();
                Intent termsIntent = new Intent(ctx, AcceptTermsActivity.class);
                startScreen(ctx, termsIntent);
                break;

            case "PasswordExpiredOrNotValid":
                if(ctx instanceof BaseActivity) ((BaseActivity)ctx).hideProgress();
                Intent changePasswordIntent = new Intent(ctx, ChangePasswordActivity.class);
                changePasswordIntent.putExtra("model", result);
                startScreen(ctx, changePasswordIntent);
                break;

            case "LoginAgain":

                if(ctx instanceof BaseActivity) ((BaseActivity)ctx).hideProgress();

                // The unlock screen opens only when the application reports a current activity
                // that is neither the login nor the unlock screen. Any exception during the
                // lookup, such as one from a null dispatcher context, leaves it closed.
                boolean showUnlockActivity = false;
                try {
                    if (this.context.getApplicationContext() != null) {
                        BaseActivity current = ((XmobileApplication) this.context.getApplicationContext()).currentActivity;
                        if (current != null && !(current instanceof LoginActivity) && !(current instanceof UnlockActivity)) {
                            showUnlockActivity = true;
                        }
                    }
                } catch (Exception e) { }

                if (showUnlockActivity) {
                    Intent unlockIntent = new Intent(ctx, UnlockActivity.class);
                    unlockIntent.putExtra("model", result);
                    startScreen(ctx, unlockIntent);
                }
                break;

            case "WantCredentials":
                if(ctx instanceof CredentialsActivity){
                    break;
                }else{
                    Intent passIntent = new Intent(ctx, CredentialsActivity.class);
                    passIntent.putExtra("model", result);
                    startScreen(ctx, passIntent);

                }
                break;

            case "UserNotAllowed":
            case "NoAuthorization":	//gebruiker heeft geen of onvoldoende toegang
                errorTxt = result.getError().getErrorText();
                break;
            case "UpdateApp":
                // An empty or missing server text falls back to the generic server error string.
                // OK passes the same context to UpdateAppClickListener.
                String updateMessage = result.getError().getErrorText() == null || result.getError().getErrorText().isEmpty() ? ctx.getResources().getString(R.string.server_error) : result.getError().getErrorText();
                AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                        .setMessage(updateMessage)
                        .setPositiveButton(android.R.string.ok, new UpdateAppClickListener(ctx))
                        .setNegativeButton(android.R.string.cancel, new NoOpClickListener())
                        .create();
                alertDialog.show();
                break;
            default:
                errorTxt = result.getError().getErrorText() == null || result.getError().getErrorText().isEmpty() ? ctx.getResources().getString(R.string.server_error) : result.getError().getErrorText();
        }

        // Only UserLocked, UserNotAllowed, NoAuthorization and unlisted codes set errorTxt; a
        // UserLocked result with no text still shows nothing.
        if(errorTxt != null) {
            if(ctx instanceof  BaseActivity) ((BaseActivity)ctx).hideProgress();
            if(context instanceof RegisterActivity) {
                // On the register screen a UserNotAllowed code is not toasted. If reading the code
                // again throws, the toast is shown anyway.
                try {
                    if(!result.getError().getErrorString().equalsIgnoreCase("UserNotAllowed")) { //Excluding UserNotAllowed error
                        Toast.makeText(ctx, errorTxt, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ctx, errorTxt, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ctx, errorTxt, Toast.LENGTH_LONG).show();
            }
        }

        return true;
    }

    /**
     * Opens a screen from the context; from the application context it needs a new task.
     */
    private static void startScreen(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Executes a request.
     *
     * @param request      The request to execute.
     * @param showProgress Whether to show the progress dialog.
     */
    public void start(ApiRequest<?> request, boolean showProgress) {
        // Clearing the flag lets a new chain run after the user cancelled the previous one.
        cancelled = false;
        if (showProgress && context != null) {
            progressDialog.show();
        }

        request.host = this;
        request.attach(this);
        if (!request.registered) {
            request.handleResult();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelled = true;
        // The screen is told only if it implements CancelAwareActivity. In either case, dispatch
        // ignores the outcome of any request already started.
        if (context instanceof CancelAwareActivity) {
            ((CancelAwareActivity) context).onRequestCancelled();
        }
    }
}
