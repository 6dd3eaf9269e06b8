/*
 * Collects the old password, a new password typed twice and, once the server has asked for one, a
 * captcha. It checks these values on the device and then sends a ChangePasswordRequest2 through a
 * RequestDispatcher. On startup it asks the REST service for the password policy and hands the
 * reply to a PasswordPolicyCallback built with this activity. onClick checks the new password
 * against the regex items in passwordPolicy, a public field this class reads but never assigns.
 * createRequest gets the finished request: on "Ok" it shows a dialog that closes the screen.
 * Otherwise it reveals any returned captcha, shows the server text and clears the fields named by
 * the result code.
 */
package eu.quatelor.x_mobileapp.ui.account.changepassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eu.dorrivik.service2.model.PasswordPolicyItem;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.core.AppConfig;
import policy.PasswordPolicyCallback;
import app.request.ApiRequest;
import app.request.ChangePasswordRequest2;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.result.ChangePasswordResult;
import result.PasswordPolicyResult;

import base.BaseActivity;
import util.StringUtils;
import debug.DebugSetup;

import java.util.List;
import java.util.Objects;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, RequestFactory {

    public EditText oldPassword;
    public EditText newPassword;
    public EditText newPassword2;
    public EditText captchaEdit;
    public ImageView captchaImage;
    public ViewGroup captchaContainer;
    /**
     * Becomes true the first time a failed result carries a captcha image and is never reset here.
     * From then on onClick requires a captcha value.
     */
    public boolean captchaShown = false;
    /**
     * When this is null, or its item list is null or empty, onClick does no format check on the
     * new password.
     */
    public PasswordPolicyResult passwordPolicy;

    @Override
    public final void initialize(Bundle bundle) {
        // Throws NullPointerException before any view is built if the application config is
        // missing. The value itself is not used.
        Objects.requireNonNull(XmobileApplication.config);
        setLayoutWithTitle(R.layout.changepassword, getResources().getString(R.string.title_change_password));

        TextView labelUser = (TextView) findViewById(R.id.labelUser);
        labelUser.setText(DebugSetup.getUsername());
        captchaImage = (ImageView) findViewById(R.id.imageCaptcha);
        oldPassword = (EditText)findViewById(R.id.editOldPassword);
        newPassword = (EditText)findViewById(R.id.editNewPassword);
        newPassword2 = (EditText)findViewById(R.id.editNewPassword2);
        captchaEdit = (EditText)findViewById(R.id.editCaptcha);
        // AllCaps turns typed letters into upper case as they are entered.
        captchaEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        captchaContainer = (ViewGroup) findViewById(R.id.imageContainer);
        Button changePass = (Button) findViewById(R.id.buttonChangePassword);
        changePass.setOnClickListener(this);

        TextView labelPassword2 = (TextView) findViewById(R.id.labelPassword2);

        // Any exception while starting the policy call is swallowed, so the screen still opens
        // without a policy.
        try {
            String appType = AppConfig.endpoint.AppType;
            String instance = StringUtils.getLanguage();
            // The call runs asynchronously, and its reply goes to the callback rather than back to
            // this method.
            XmobileApplication.restService.getService().GetPasswordPolicy(appType, instance).enqueue(new PasswordPolicyCallback(this));

        } catch (Exception ex) {

        }

        labelPassword2.setText("");

        // A result kept in model is shown once as a dialog. The OK button only dismisses it,
        // and any failure while reading the error text is ignored.
        if(model != null && (model instanceof AppRestBaseResult)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(((AppRestBaseResult) model).getError().getErrorText());
                builder.setPositiveButton(android.R.string.ok, new DismissListener());
                builder.create().show();
            }
            catch(Exception ex) {

            }
        }
    }

    @Override
    public final ApiRequest createRequest(ApiRequest request) {
        // Throws ClassCastException if any other request type is passed in.
        ChangePasswordRequest2 changePasswordRequest = (ChangePasswordRequest2) request;
        ChangePasswordResult changePasswordResult = changePasswordRequest.result;
        String resultCode = changePasswordResult.baseResult.getResultCode();

        // Any code other than exactly "Ok", including null, takes the failure path.
        if(!"Ok".equals(resultCode)) {
            Bitmap captchaImage = changePasswordResult.getCaptchaImage();
            // The captcha block is shown only when this result has an image. Once shown, it is
            // never hidden again here.
            if(captchaImage != null) {
                captchaShown = true;
                captchaContainer.setVisibility(View.VISIBLE);
                this.captchaImage.setImageBitmap(captchaImage);
                captchaEdit.setVisibility(View.VISIBLE);
                // Old captcha text is cleared because it belonged to the previous image.
                captchaEdit.getEditableText().clear();
                captchaEdit.requestFocus();
            }

            hideProgress();

            String message = changePasswordResult.baseResult.getResultText();
            if (message != null && !message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }

            // "OldPasswordWrong" clears only the old password, and "PasswordNotAllowed" clears
            // both new fields. Every other code leaves all fields as typed.
            if("OldPasswordWrong".equals(resultCode)) {
                oldPassword.getEditableText().clear();
                oldPassword.requestFocus();
            }
            else if("PasswordNotAllowed".equals(resultCode)) {
                newPassword.getEditableText().clear();
                newPassword2.getEditableText().clear();
                newPassword.requestFocus();
            }
        }
        else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(changePasswordResult.baseResult.getResultText());
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface d, int which) {
                    ChangePasswordActivity.this.finish();
                }
            });
            builder.create().show();
        }

        // Always returns null; the result is handled entirely through the UI.
        return null;
    }

    @Override
    public void onClick(View view) {

        // Every check runs so each bad field gets its error, but focus goes only to the first
        // failing field. That works because validation is still true only until the first failure.
        boolean validation = true;

        String passOld = oldPassword.getText().toString();
        if(passOld.isEmpty()) {
            oldPassword.setError(getResources().getString(R.string.validate_must_have_value));
            validation = false;
            oldPassword.requestFocus();
        }

        String passNew = newPassword.getText().toString();
        Objects.requireNonNull(XmobileApplication.config);
        String validationText;
        boolean newPassFormatMatch = true;
        // Items are tried in list order, and the first regex the password fails supplies the error
        // text. String.matches needs the whole password to match. For example, with items [length,
        // digit], "abcdefgh" passes length, fails digit, and shows the digit item's text.
        if(passwordPolicy != null && passwordPolicy.response != null && passwordPolicy.response.getPolicyItems() != null && !passwordPolicy.response.getPolicyItems().isEmpty()) {
            List<PasswordPolicyItem> items = passwordPolicy.response.getPolicyItems();
            validationText = "";
            newPassFormatMatch = false;
            for (int i = 0; i < items.size(); i++) {
                PasswordPolicyItem item = items.get(i);

                newPassFormatMatch = passNew.matches(item.getRegex());
                if(newPassFormatMatch == false) {
                    validationText = item.getText();
                    break;
                }
            }
        }
        else {
            // With no usable policy, newPassFormatMatch stays true, so only emptiness and retyping
            // are checked.
            validationText = "";
        }

        if(newPassFormatMatch == false) {
            newPassword.setError(validationText);
            if(validation) {
                newPassword.requestFocus();
            }
            validation = false;
        }

        String passNewRetype= newPassword2.getText().toString();
        // An exact, case-sensitive comparison. Two empty new fields count as equal.
        if(!passNew.equals(passNewRetype)) {
            newPassword2.setError(getResources().getString(R.string.validate_passwords_not_match));
            if(validation) {
                newPassword2.requestFocus();
            }
            validation = false;
        }

        // The captcha is required only after the server has sent one.
        if(captchaShown) {
            String captchaValue = captchaEdit.getText().toString();
            if(captchaValue.isEmpty()) {
                captchaEdit.setError(getResources().getString(R.string.validate_captcha));
                if(validation) {
                    captchaEdit.requestFocus();
                }
                validation = false;
            }
        }

        if(!validation) {
            return;
        }

        String oldPass = oldPassword.getText().toString();
        String newPass = newPassword.getText().toString();
        // When no captcha has been shown, this is normally empty and is sent as it stands.
        String captcha = captchaEdit.getText().toString();

        showProgress();
        ChangePasswordRequest2 changePasswordRequest = new ChangePasswordRequest2(oldPass, newPass, captcha);
        RequestDispatcher requestDispatcher = new RequestDispatcher(this);
        requestDispatcher.start(changePasswordRequest, true);
    }

    @Override
    public final boolean hasBackButton() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Objects.requireNonNull(XmobileApplication.config);
    }

    public static final int DEFAULT_CODE = 0;
}
