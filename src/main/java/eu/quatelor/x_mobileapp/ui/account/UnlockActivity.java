/*
 * Re-enters the password for the user already held in sessionHost, either typed in or taken from
 * stored biometric credentials. Both paths meet in loginWithCredentials, which starts a
 * LoginRequest2. createRequest follows a returned LoginRequest2 with an AlarmObjectsRequest.
 * receive treats its result as a failed login: it drops the biometric entry and shows a captcha
 * when the server asks for one. Biometric entries are keyed by getEndpointKey. onResume must run
 * updateBiometricButton first, because that creates the authHelper used by attemptBiometricLogin
 * and receive.
 */
package eu.quatelor.x_mobileapp.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.biometric.PromptTexts;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.model.endpoints.Endpoint;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.request.RequestDispatcher;
import app.request.LoginRequest2;
import app.request.RequestFactory;
import app.request.AlarmObjectsRequest;
import app.request.ApiRequest;
import app.request.ValidateCredentialsRequest;
import app.core.AppConfig;
import app.biometric.BiometricLogin;
import app.model.TextTriple;
import app.security.BiometricSupport;
import base.BaseActivity;

public class UnlockActivity extends BaseActivity implements View.OnClickListener, RequestFactory {

    /**
     * Result whose captcha image showCaptcha draws; set from the launch model or from a
     * CaptchaRequired error.
     */
    public AppRestBaseResult captchaResult;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Created lazily in updateBiometricButton; null before the first onResume.
     */
    public BiometricLogin authHelper;
    public Button biometricButton;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.unlock, this.getResources().getString(R.string.title_login));
        // The model can carry an earlier result that holds a captcha, so the captcha is shown from
        // the start.
        if (model != null) {
            if (model instanceof AppRestBaseResult) {
                captchaResult=(AppRestBaseResult)model;
                if (captchaResult.getCaptchaImage() != null) {
                    showCaptcha();
                }
            }
        }

        ((Button)findViewById(R.id.buttonLogon)).setOnClickListener(this);
        ((Button)findViewById(R.id.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(UnlockActivity.this, LoginActivity.class);
                // Clears the task so the login screen replaces this one instead of stacking on it;
                // the logout extra is passed as false.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("param_extra_logout", false);
                UnlockActivity.this.startActivity(i);
                UnlockActivity.this.finish();
            }
        });

        biometricButton = (Button)findViewById(R.id.buttonBiometricLogin);
        // Hidden until updateBiometricButton finds stored credentials for this endpoint.
        biometricButton.setVisibility(View.GONE);
        biometricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptBiometricLogin();
            }
        });


        // Captcha text is forced to upper case as it is typed.
        InputFilter filter = new InputFilter.AllCaps();
        ((EditText)findViewById(R.id.editCaptcha)).setFilters(new InputFilter[] {filter});
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Go key submits like the logon button; the listener returns true for every
                // action id, marking each as handled.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onClick(null);
                }
                return true;
            }
        };
        EditText passw =((EditText)findViewById(R.id.editPassword));
        passw.setOnEditorActionListener(editorActionListener);
        // The password box starts empty each time the screen is initialised.
        passw.setText("");

        TextView tv = (TextView)findViewById(R.id.labelUser);
        tv.setText(sessionHost.getUserName());
    }


    @Override
    public void onClick(View view) {
        // Null means the password and captcha are read from the form.
        loginWithCredentials(null);
    }

    public final void loginWithCredentials(TextTriple existingCredentials) {
        // A typed password must be non-empty; an empty one marks the field with an error and
        // nothing is sent. Stored credentials skip this check.
        if (existingCredentials == null) {
            String passw=((EditText) findViewById(R.id.editPassword)).getText().toString();
            boolean valid = false;
            if (passw != null && passw.length() != 0 ) {
                valid = true;
            } else {
                ((EditText) findViewById(R.id.editPassword)).setError(getResources().getString(R.string.validate_must_have_value));
            }

            if(!valid){
                return;
            }
        }
        String user = "";
        String code = "";
        String passw = "";

        if (existingCredentials == null) {
            user = sessionHost.getUserName();
            passw = ((EditText) findViewById(R.id.editPassword)).getText().toString();
            code = ((EditText) findViewById(R.id.editCaptcha)).getText().toString();
        } else {
            // Stored triple: secondText is the user name and thirdText the password; the captcha
            // code stays empty.
            user = existingCredentials.secondText;
            passw = existingCredentials.thirdText;
        }

        hideKeyboard();

        LoginRequest2 loginRequest = new LoginRequest2(sessionHost, user, passw, code);

        RequestDispatcher loginDispatcher = new RequestDispatcher(UnlockActivity.this);
        loginDispatcher.start(loginRequest, true);

    }

    public final void attemptBiometricLogin() {
        String endpointKey = getEndpointKey();
        // Prompts only when credentials are stored under this endpoint key; onSuccess sends them
        // through loginWithCredentials, while failure or cancel leave the form ready for typing.
        if (endpointKey != null && authHelper.hasEntry(this, endpointKey)) {
            authHelper.login(this, endpointKey, new BiometricLogin.Callback2() {
                @Override
                public void onSuccess(TextTriple credentials) {
                    loginWithCredentials(credentials);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    // Key under which the biometric credentials of the current endpoint are stored
    public final String getEndpointKey() {
        // Joins ServerURL and AppType with a dash, so S and T give "S-T"; if reading
        // AppConfig.endpoint throws, both parts stay empty and the key is "-".
        String sUrl = "";
        String appType = "";
        try {
            Endpoint endpoint = AppConfig.endpoint;
            appType = endpoint.AppType;
            sUrl = endpoint.ServerURL;

        } catch (Exception ex) {
        }
        String endpointKey = sUrl+"-"+appType;
        return endpointKey;
    }

    public final void showCaptcha(){
        ImageView imageCaptcha = (ImageView)findViewById(R.id.imageCaptcha);
        // Reads captchaResult, so that field must be set before this call; the image and its input
        // field are then made visible.
        Bitmap bitmap = scaleCaptcha(captchaResult.getCaptchaImage());
        imageCaptcha.setImageBitmap(bitmap);
        imageCaptcha.setVisibility(View.VISIBLE);
        EditText editCaptcha = (EditText)findViewById(R.id.editCaptcha);
        editCaptcha.setVisibility(View.VISIBLE);
    }

    public final void updateBiometricButton() {
        // Builds the helper once, with prompt texts for registering and for logging in; the login
        // prompt's negative button is labelled as the password option.
        if (authHelper == null) {
            PromptTexts registerInfo = new PromptTexts();
            registerInfo.title = getString(R.string.doregister);
            registerInfo.subtitle = " ";
            registerInfo.negativeButtonText = getString(R.string.btnCancel);

            PromptTexts loginInfo = new PromptTexts();
            loginInfo.title = getString(R.string.login);
            loginInfo.subtitle = " ";
            loginInfo.negativeButtonText = getString(R.string.password);

            authHelper = new BiometricLogin(this, registerInfo, loginInfo);
        }

        String endpointKey = getEndpointKey();
        // The biometric button is visible only when an entry exists for the current endpoint key.
        if (authHelper.hasEntry(this, endpointKey)) {
            biometricButton.setVisibility(View.VISIBLE);
        } else {
            biometricButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void receive(ApiRequest sender) {
        if( sender instanceof ValidateCredentialsRequest) {

        }

        if( sender instanceof LoginRequest2) {
            // A failed login invalidates the stored biometric credentials
            String endpointKey = getEndpointKey();
            // Removing the entry also stops onResume from prompting again with the same stored
            // password.
            if (BiometricSupport.isAvailable(this) && authHelper.hasEntry(this, endpointKey)) {
                authHelper.removeEntry(this, endpointKey);
                updateBiometricButton();
            }
        }

        ServiceError error = sender.result.getError();
        // With no error object, only the generic failure toast is shown and the captcha state is
        // left as it was.
        if(error==null) {
            Toast.makeText(this, this.getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // On CaptchaRequired the new result supplies the captcha image, and the password and
        // captcha fields are both cleared for a fresh attempt.
        if("CaptchaRequired".equals( error.getErrorString())) {
            captchaResult=sender.result;
            showCaptcha();
            ((TextView)findViewById(R.id.editPassword)).setText("");
            ((TextView)findViewById(R.id.editCaptcha)).setText("");
        }
        Toast.makeText(this, this.getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public final ApiRequest createRequest(ApiRequest sender) {
        // A LoginRequest2 reaching createRequest is followed by loading alarm objects through a
        // new dispatcher; null is returned for every sender.
        if (sender instanceof LoginRequest2 ) {
            RequestDispatcher dispatcher =new RequestDispatcher(UnlockActivity.this);
            dispatcher.start(new AlarmObjectsRequest(), true);


        }
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
       
        // Must run before the check below, because on the first resume it creates authHelper.
        updateBiometricButton();

        String endpointKey = getEndpointKey();
        // With biometrics available and credentials stored, the prompt opens on every resume
        // without a button press.
        if (BiometricSupport.isAvailable(this) && authHelper.hasEntry(this, endpointKey)) {
            attemptBiometricLogin();
        }
    }

}
