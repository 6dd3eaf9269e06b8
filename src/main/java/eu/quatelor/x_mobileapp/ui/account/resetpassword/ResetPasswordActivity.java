/*
 * Runs the password reset screen. initialize binds the email and captcha fields and shows the
 * captcha passed in by the launching intent. onClick validates both fields and dispatches a
 * ResetPasswordRequest2. createRequest shows a confirmation dialog naming the entered email, whose
 * OK button restarts at the login screen. receive reports a captcha error and shows the
 * replacement image when the result carries one.
 */
package eu.quatelor.x_mobileapp.ui.account.resetpassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ResetPasswordRequest2;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import base.BaseActivity;

import java.util.Objects;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, RequestFactory {

    public EditText userText;
    /**
     * These fields point at the same widgets that onClick also looks up by id. createRequest reads
     * the email from userText.
     */
    public EditText captchaText;

    @Override
    public final boolean hasBackButton() {
        return true;
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {

        Objects.requireNonNull(XmobileApplication.config);

        setLayoutWithTitle(R.layout.resetpassword, getResources().getString(R.string.title_reset_password));

        userText = (EditText)findViewById(R.id.editUser);
        captchaText = (EditText)findViewById(R.id.editCaptcha);

        captchaText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });


        Bitmap captcha = getIntent().getParcelableExtra("captcha_image");
        String userId = getIntent().getStringExtra("user");

        // Without a captcha extra the method returns early. The label, the prefilled email and the
        // Apply button listener are all skipped, so tapping Apply does nothing.
        if ( captcha == null ) {
            return;
        }

        ImageView captchaImage = (ImageView) findViewById(R.id.imageCaptcha);
        // scaleCaptcha is applied here and in receive, so the first and the replacement captcha
        // images are shown the same way.
        captchaImage.setImageBitmap(BaseActivity.scaleCaptcha(captcha));


        TextView labelUser = (TextView)findViewById(R.id.labelUser);
        labelUser.setText(getResources().getString(R.string.reset_email_message));

        userText.setText(userId);

        Button b = (Button) findViewById(R.id.buttonApply);
        b.setOnClickListener(this);
    }

    public static final int DEFAULT_VALUE=0;

    /**
     * Builds no follow-up request and returns null; it only shows reset_email_sent formatted with
     * the email. The email is read from the field when this runs, so it reflects the field's
     * current text.
     */
    @Override
    public final ApiRequest createRequest(final ApiRequest request) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ResetPasswordActivity.this);

        final String email = this.userText.getText().toString();

        alert.setMessage(String.format(getResources().getString(R.string.reset_email_sent), email));
        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                // The login screen starts as a fresh task with param_extra_logout set, clearing
                // this flow from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("param_extra_logout", true);
                startActivity(intent);
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        return  null;
    }

    @Override
    public final void receive(ApiRequest request) {

        // A captcha image in the result triggers the captcha error toast and replaces the shown
        // image. The typed captcha text is left as it is.
        Bitmap requestCaptcha = request.result.getCaptchaImage();

        if (requestCaptcha!=null) {
            Toast.makeText(this, R.string.captcha_error, Toast.LENGTH_LONG).show();
            ImageView captchaImage= (ImageView) findViewById(R.id.imageCaptcha);
            captchaImage.setImageBitmap(BaseActivity.scaleCaptcha(requestCaptcha));
        }
    }

    @Override
    public void onClick(View view) {
        EditText textUser = (EditText) findViewById(R.id.editUser);

        String userId = textUser.getText().toString();

        // Same full-match pattern as registration: ab@cd passes, and a@b fails because its final
        // label has one character.
        boolean valid = userId.matches("([\\w\\-!#$%&'*+/=^`|~{}?]+\\.)*[\\w\\-!#$%&'*+/=^`|~{}?]+@([\\w\\-]+\\.)*[\\w]{2,25}");

        boolean correctId = true;

        if ( valid != true ) {
            correctId = false;
            textUser.setError( getResources().getString(R.string.validate_invalid_email) );
            textUser.requestFocus();
        }

        // textUser and userId are reused for the captcha field and its text.
        textUser = (EditText) findViewById(R.id.editCaptcha);
        userId = textUser.getText().toString();

        if ( userId.length() == 0 ) {
            textUser.setError( getResources().getString(R.string.validate_captcha) );

            if (correctId)
                textUser.requestFocus();
            correctId = false;
        }

        // No hideProgress call is needed on failure, because progress is shown only after
        // validation passes.
        if (!correctId)
            return;

        String captcha = captchaText.getText().toString();
        String email = userText.getText().toString();

        showProgress();

        // The constructor takes the captcha first and the email second. RegisterRequest2 takes the
        // email before the captcha.
        ResetPasswordRequest2 request = new ResetPasswordRequest2(captcha, email);

        RequestDispatcher dispatcher = new RequestDispatcher(this);
        dispatcher.start(request, true);

    }

    @Override
    public final void onResume() {

        super.onResume();
        Objects.requireNonNull(XmobileApplication.config);

    }
}
