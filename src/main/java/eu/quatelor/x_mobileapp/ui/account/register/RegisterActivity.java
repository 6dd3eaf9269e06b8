/*
 * Drives the account registration screen. initialize fills the form from the launching intent,
 * builds the terms-and-privacy link text and starts an asynchronous password-policy fetch. onClick
 * checks the email, password, confirmation, captcha and terms checkbox in that order, then sends a
 * RegisterRequest2 through RequestDispatcher. The password check uses passwordPolicyHolder when it
 * holds a non-empty item list, and otherwise only requires a non-empty password. receive handles
 * the dispatched request: it swaps in a fresh captcha image when the result carries one and shows
 * an alert toast.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppConfig;
import app.request.ApiRequest;
import app.request.RegisterRequest2;
import app.request.RequestDispatcher;
import result.PasswordPolicyResult;

import eu.dorrivik.service2.model.PasswordPolicyItem;
import eu.dorrivik.service2.response.GetPasswordPolicyReponse;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import base.BaseActivity;
import policy.PasswordPolicyCallback;
import util.StringUtils;

import java.util.List;
import java.util.Objects;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public ImageView captchaImage;
    /**
     * onClick reads response.getPolicyItems() from this holder. A null holder, a null response and
     * an empty list are all treated the same way: the password only has to be non-empty.
     */
    public PasswordPolicyResult passwordPolicyHolder;

    @Override
    public final boolean hasBackButton() {
        return true;
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {

        Objects.requireNonNull(XmobileApplication.config);

        setLayoutWithTitle(R.layout.register, getResources().getString(R.string.title_register));

        // Both extras are optional. Without a captcha bitmap the image view keeps its layout
        // default, and without a user id the email field starts empty.
        Bitmap captcha = getIntent().getParcelableExtra("captcha_image");
        String userId = getIntent().getStringExtra("user");

        this.captchaImage = (ImageView) findViewById(R.id.imageCaptcha);

        if ( captcha != null )
            this.captchaImage.setImageBitmap(captcha);

        if ( userId != null ) {
            EditText editUser = (EditText) findViewById(R.id.editUser);
            editUser.setText(userId);
        }

        Button b = (Button) findViewById(R.id.buttonRegister);
        b.setOnClickListener(this);

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkTerms);
        TextView checkBoxText = (TextView) findViewById(R.id.checkTermsText);
        checkBoxText.setMovementMethod(LinkMovementMethod.getInstance());


        EditText captchaText = (EditText) findViewById(R.id.editCaptcha);
        // The AllCaps filter upper-cases captcha letters as they are entered, so the captcha text
        // read in onClick is upper case.
        captchaText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // The agreement text is rebuilt only when AppConfig.auth exists. The two placeholders in
        // agree_terms are replaced by the localized terms URL and the privacy URL, and the result
        // is then parsed as HTML, so the links become tappable through the LinkMovementMethod set
        // above. Without auth the text view keeps its layout text.
        if ( AppConfig.auth !=  null ) {
            String agreeTermsText = getText(R.string.agree_terms).
                    toString().replace( "$terms_link_placeholder$", AppConfig.auth.pickLocalized(AppConfig.auth.getCurrentLanguage(), AppConfig.auth.termsUrls ))
                    .replace("$privacy_link_placeholder$",AppConfig.auth.getPrivacyUrl() );
            checkBoxText.setText(Html.fromHtml(agreeTermsText));
        }

        checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        TextView passwordLabel = (TextView) findViewById(R.id.labelPassword);

        // The policy request runs asynchronously through Retrofit's enqueue and reports to a
        // PasswordPolicyCallback bound to this activity. Any exception while building the call is
        // swallowed, so the screen still opens without a policy request.
        try {

            String appType = AppConfig.endpoint.AppType;
            String language = StringUtils.getLanguage();

            retrofit2.Call<GetPasswordPolicyReponse> call = XmobileApplication
                    .restService
                    .getService()
                    .GetPasswordPolicy(appType,language);

            call.enqueue(new PasswordPolicyCallback(this));


        } catch (Exception ex) {

        }

        passwordLabel.setText("");
    }

    public static final int DEFAULT_VALUE = 0;


    /**
     * When the result carries a new captcha image, the old one no longer applies, so the image is
     * replaced and the typed captcha is cleared and focused for re-entry. The toast text is always
     * the alert_incorrrectemail_register resource, not text from the result. Progress is hidden
     * only when that string is non-empty.
     */
    @Override
    public final void receive(ApiRequest request) {

        Bitmap newCaptcha = request.result.getCaptchaImage();

        if (newCaptcha!=null) {

            captchaImage.setImageBitmap(newCaptcha);
            EditText captchaText = (EditText) findViewById(R.id.editCaptcha);
            captchaText.getEditableText().clear();
            captchaText.requestFocus();
        }

        String errorMsg = getResources().getString(R.string.alert_incorrrectemail_register);

        if (errorMsg != null && errorMsg.length() > 0) {

            hideProgress();

            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        EditText textUser = (EditText) findViewById(R.id.editUser);

        String userId = textUser.getText().toString();


        // The whole address must match: optional dot-terminated local segments, one local segment,
        // '@', optional dot-terminated domain labels, and a final label of 2 to 25 word
        // characters. For example ab@cd matches. a@b fails because its last label has one
        // character, and a@b. fails because the trailing dot leaves no final label.
        boolean valid = userId.matches("([\\w\\-!#$%&'*+/=^`|~{}?]+\\.)*[\\w\\-!#$%&'*+/=^`|~{}?]+@([\\w\\-]+\\.)*[\\w]{2,25}");

        // correctId stays true only while every check so far has passed. Each later check takes
        // focus only if correctId is still true, so the cursor lands on the first invalid field
        // while every invalid field still gets its error.
        boolean correctId = true;

        if (valid != true) {
            correctId = false;
            textUser.setError(getResources().getString(R.string.validate_invalid_email));
            textUser.requestFocus();
        }

        EditText textPassword = (EditText) findViewById(R.id.editPassword);
        // From here userId is a scratch string holding the password, then the confirmation, then
        // the captcha. The real email is read again from editUser before the request is built.
        userId = textPassword.getText().toString();

        Objects.requireNonNull(XmobileApplication.config);

        String errorMessage = "";

        // Each item's regex must match the entire password, because String.matches is anchored.
        // The loop stops at the first failing item and uses its text as the error. With two items
        // where the password meets the first but not the second, the second item's text is shown
        // and any later items are skipped.
        if (passwordPolicyHolder!=null && passwordPolicyHolder.response!=null && passwordPolicyHolder.response.getPolicyItems()!=null && passwordPolicyHolder.response.getPolicyItems().size()>0) {

            List<PasswordPolicyItem> configPasswordPolicy = passwordPolicyHolder.response.getPolicyItems();

            for (int i = 0; i < configPasswordPolicy.size(); i++) {

                PasswordPolicyItem policyItem = configPasswordPolicy.get(i);

                valid = userId.matches(policyItem.getRegex());

                if (valid!=true)
                    errorMessage = policyItem.getText();

                if (valid!=true)
                    break;
            }
        }
        else {
            // Without a usable policy the password only has to be non-empty, and errorMessage
            // stays the empty string.
            valid = (userId.length() > 0);
        }

        if ( valid != true ) {
            textPassword.setError(errorMessage);

            if (correctId)
                textPassword.requestFocus();
            correctId = false;
        }

        textUser = (EditText) findViewById(R.id.editPassword2);
        userId = textUser.getText().toString();

        // The confirmation is compared with the password as typed, so a mismatch is flagged even
        // when the password itself failed the policy.
        if ( !textPassword.getText().toString().equals(userId)) {
            textUser.setError( getResources().getString(R.string.validate_passwords_not_match) );

            if (correctId)
                textUser.requestFocus();
            correctId = false;
        }

        EditText captchaText = (EditText) findViewById(R.id.editCaptcha);
        userId = captchaText.getText().toString();

        if ( userId.length() == 0 ) {
            captchaText.setError( getResources().getString(R.string.validate_captcha) );

            if (correctId)
                captchaText.requestFocus();
            correctId = false;
        }

        Objects.requireNonNull(XmobileApplication.config);

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkTerms);

        if( !checkBox.isChecked() ) {
            checkBox.setError( getResources().getString(R.string.validate_agree_terms) );

            if (correctId)
                checkBox.requestFocus();
            correctId = false;
        }

        // Any failed check hides progress and stops here, so no request is sent while an error is
        // displayed.
        if (!correctId)
            hideProgress();

        if (!correctId)
            return;

        EditText user = (EditText) findViewById(R.id.editUser);
        userId = user.getText().toString();

        EditText password = (EditText) findViewById(R.id.editPassword);
        String passwordString = password.getText().toString();

        captchaText = (EditText) findViewById(R.id.editCaptcha);
        String captchaString = captchaText.getText().toString();

        showProgress();

        // RegisterRequest2 takes the email, the password and the captcha, in that order.
        RegisterRequest2 request = new RegisterRequest2(userId, passwordString, captchaString);

        RequestDispatcher dispatcher = new RequestDispatcher(this);
        dispatcher.start(request, true);

    }

    @Override
    public final void onResume() {

        super.onResume();

        Objects.requireNonNull(XmobileApplication.config);
    }
}
