/*
 * Runs the login screen and the steps around a login. initialize first sends the user to the
 * department selector when no department is set and there is a list to pick from; otherwise it
 * wires the buttons and, if asked, logs out. login checks the fields and starts LoginRequest2.
 * createRequest then marks the session as logged in and either starts biometric registration or
 * returns GcmRegisterRequest as the next request. receive shows the captcha and a failure toast
 * for the login errors it knows, and the overridden startActivity starts the security question
 * check after the first screen the chain opens.
 */
package eu.quatelor.x_mobileapp.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.biometric.BiometricLogin;
import app.biometric.PromptTexts;
import app.core.AppConfig;
import app.core.SessionHost;
import app.model.TextTriple;
import app.request.ApiRequest;
import app.request.GcmRegisterRequest;
import app.request.LoginRequest2;
import app.request.LogoutRequest2;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ResetPasswordRequestTask;
import app.request.ResetRegisterRequest;
import app.request.SecurityQuestionRequest;
import app.security.BiometricSupport;
import app.util.DepartmentLoader;
import base.BaseActivity;
import eu.dorrivik.service2.ErrorCodes;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import session.SessionState;

/**
 * The launcher: user and password login, with the captcha when the server asks for one. Opened
 * with "param_extra_logout" it first ends the session. Register, forgot-password and
 * change-department hand on to their requests and screens.
 */
public class LoginActivity extends BaseActivity implements RequestFactory {

    private EditText editUser;
    private EditText editPassword;
    private EditText editCaptcha;
    /**
     * createRequest sets this after a login and the next startActivity clears it, so the security
     * question request starts once per login, after that screen has opened.
     */
    private boolean securityQuestionPending;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        // With no department found, the list is loaded if it was never loaded, and if it has any
        // entry the user must pick one first, so finish closes this screen. With an empty or
        // unloadable list, the login screen is shown anyway.
        if (DepartmentLoader.findDepartment(this) == null) {
            if (DepartmentLoader.departments == null) {
                DepartmentLoader.loadDepartments(this);
            }
            if (DepartmentLoader.departments != null && !DepartmentLoader.departments.isEmpty()) {
                startActivity(new Intent(this, DepartmentSelectorActivity.class));
                finish();
                return;
            }
        }

        setLayoutWithTitle(R.layout.login, getString(R.string.title_login));
        editUser = findViewById(R.id.editUser);
        editPassword = findViewById(R.id.editPassword);
        editCaptcha = findViewById(R.id.editCaptcha);
        // This prefills the name that login stores in the SessionHost, so the last user typed
        // appears again.
        editUser.setText(sessionHost.getUserName());

        findViewById(R.id.buttonLogon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action logs in, but every editor action is reported as handled, so
                // other actions do nothing.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return true;
            }
        });
        findViewById(R.id.buttonRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RequestDispatcher(LoginActivity.this).start(new ResetRegisterRequest(), true);
            }
        });
        findViewById(R.id.buttonForgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed user name is passed as it is, untrimmed and possibly empty.
                new RequestDispatcher(LoginActivity.this).start(
                        new ResetPasswordRequestTask(editUser.getText().toString()), true);
            }
        });
        findViewById(R.id.buttonChangeDepartment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, DepartmentSelectorActivity.class);
                // This extra tells the selector that the endpoint is being changed; this screen
                // then finishes and the selector takes over.
                intent.putExtra("change_endpoint", true);
                startActivity(intent);
                finish();
            }
        });

        if (getIntent().getBooleanExtra("param_extra_logout", false)) {
            // The flag is cleared before the logout call goes out, so code reading SessionState
            // sees the session as ended at once.
            SessionState.loggedIn = false;
            new RequestDispatcher(this).start(new LogoutRequest2(), false);
        }
    }

    public final void login() {
        String user = editUser.getText().toString().trim();
        String password = editPassword.getText().toString();
        if (user.isEmpty()) {
            editUser.setError(getString(R.string.validate_must_have_value));
            return;
        }
        if (password.isEmpty()) {
            editPassword.setError(getString(R.string.validate_must_have_value));
            return;
        }
        // The captcha is sent only after receive has made its field visible; until then null is
        // passed.
        String captcha = editCaptcha.getVisibility() == View.VISIBLE ? editCaptcha.getText().toString() : null;
        hideKeyboard();
        ((SessionHost) getApplication()).setUserName(user);
        new RequestDispatcher(this).start(
                new LoginRequest2((SessionHost) getApplication(), user, password, captcha), true);
    }

    @Override
    public final ApiRequest createRequest(ApiRequest request) {
        if (request instanceof LoginRequest2) {
            SessionState.loggedIn = true;
            securityQuestionPending = true;
            // The key joins the server URL and the app type with a dash, for example server S and
            // type T give S-T, so stored biometric credentials belong to a single endpoint.
            String key = AppConfig.endpoint.ServerURL + "-" + AppConfig.endpoint.AppType;
            if (BiometricSupport.isAvailable(this) && BiometricLogin.isEnabled(this, key)) {
                // The typed credentials are offered for biometric unlock first; the chain goes on
                // once the prompt has ended.
                registerBiometric(key, (LoginRequest2) request);
                // Returning null ends the chain here, and registerBiometric starts
                // GcmRegisterRequest itself from its callback.
                return null;
            }
            // The post-login chain: push registration, then the notifications or the objects.
            return new GcmRegisterRequest();
        }
        // Any other finished request gets no follow-up request.
        return null;
    }

    /**
     * The post-login chain opens its screen (the notifications or the objects) from here; the
     * security question check starts after it, so that the question screen comes on top.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (securityQuestionPending) {
            // The flag is cleared before the request starts, so a later startActivity, including
            // one made from the question flow, does not start the check a second time.
            securityQuestionPending = false;
            new RequestDispatcher(getApplication()).start(new SecurityQuestionRequest(), false);
        }
    }

    /**
     * Stores the user and password under the endpoint key for UnlockActivity's biometric login,
     * then starts the post-login chain.
     */
    public final void registerBiometric(String key, LoginRequest2 login) {
        PromptTexts registerInfo = new PromptTexts();
        registerInfo.title = getString(R.string.doregister);
        registerInfo.subtitle = " ";
        registerInfo.negativeButtonText = getString(R.string.btnCancel);
        TextTriple credentials = new TextTriple();
        // firstText carries the same endpoint key that createRequest checks with
        // BiometricLogin.isEnabled, and the user and password follow in secondText and thirdText.
        credentials.firstText = key;
        credentials.secondText = login.username;
        credentials.thirdText = login.password;
        new BiometricLogin(this, registerInfo, null).register(this, credentials, new BiometricLogin.Callback2() {
            @Override
            public void onStored() {
                new RequestDispatcher(LoginActivity.this).start(new GcmRegisterRequest(), true);
            }

            @Override
            public void onFailure() {
                // A failed store still continues the chain, so the user is logged in without
                // biometric unlock.
                new RequestDispatcher(LoginActivity.this).start(new GcmRegisterRequest(), true);
            }

            @Override
            public void onCancel() {
                // a finger that did not match: the prompt stays up for another try
            }
        });
    }

    @Override
    public final void receive(ApiRequest request) {
        if (request instanceof LoginRequest2) {
            // When there is no error the code is null, which matches neither branch, so a
            // successful login is left to the chain started in createRequest.
            ServiceError error = request.result.getError();
            String code = error != null ? error.getErrorString() : null;
            if (ErrorCodes.ERROR_403_CAPTCH_REQUIRED.equals(code)) {
                ImageView imageCaptcha = findViewById(R.id.imageCaptcha);
                imageCaptcha.setImageBitmap(scaleCaptcha(request.result.getCaptchaImage()));
                imageCaptcha.setVisibility(View.VISIBLE);
                editCaptcha.setVisibility(View.VISIBLE);
                // Both the captcha and the password fields are cleared, so the user types both
                // again; with the field now visible, the next login sends the captcha.
                editCaptcha.setText("");
                editPassword.setText("");
            }
            // Errors that route the user on (terms, password expired, credentials) are no failed login.
            if (ErrorCodes.ERROR_403_CAPTCH_REQUIRED.equals(code) || ErrorCodes.ERROR_401_USER_OR_PASS_INVALID.equals(code)) {
                Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
            }
        }
    }
}
