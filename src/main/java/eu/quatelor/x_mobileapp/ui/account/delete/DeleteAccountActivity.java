/*
 * Asks for the account password, plus a captcha once the server has asked for one, then confirms
 * the deletion in a dialog. onClick validates the input, shows progress and opens the dialog. The
 * OK and Cancel buttons go to ConfirmDeleteListener and CancelDeleteListener, each given this
 * activity. createRequest reads the finished DeleteAccountRequest2. On "Ok" it restarts
 * LoginActivity in a cleared task with the logout extra false. Otherwise it reveals any returned
 * captcha and shows the server text.
 */
package eu.quatelor.x_mobileapp.ui.account.delete;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.request.ApiRequest;
import app.request.DeleteAccountRequest2;
import app.request.RequestFactory;
import app.result.DeleteAccountResult;

import base.BaseActivity;
import debug.DebugSetup;
import deletion.CancelDeleteListener;
import deletion.ConfirmDeleteListener;

import java.util.Objects;

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener, RequestFactory {

    public EditText passwordText;
    public EditText captchaEdit;
    public ViewGroup captchaContainer;
    public ImageView captchaImage;

    /**
     * Set to true the first time a failed result carries a captcha image, and never cleared here.
     */
    public boolean captchaRequired = false;

    @Override
    public final void initialize(Bundle bundle) {

        DebugSetup.trace();

        Objects.requireNonNull(XmobileApplication.config);

        setLayoutWithTitle(R.layout.delete_account, getResources().getString(R.string.account_delete_title));

        captchaImage = (ImageView) findViewById(R.id.imageCaptcha);
        passwordText = (EditText)findViewById(R.id.passwordText);
        captchaEdit = (EditText)findViewById(R.id.editCaptcha);
        captchaEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        captchaContainer = (ViewGroup) findViewById(R.id.captchaContainer);
        // The captcha stays hidden until a failed result brings an image.
        captchaContainer.setVisibility(View.GONE);

        Button submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final ApiRequest createRequest(ApiRequest request) {

        DeleteAccountRequest2 deleteAccountRequest = (DeleteAccountRequest2) request;
        DeleteAccountResult result = deleteAccountRequest.result;

        String resultCode = result.baseResult.getResultCode();
        // Any code other than exactly "Ok", including null, counts as failure.
        if(!"Ok".equals(resultCode)) {
            Bitmap captchaImage = result.getCaptchaImage();
            if(captchaImage != null) {
                captchaRequired = true;
                captchaContainer.setVisibility(View.VISIBLE);
                this.captchaImage.setImageBitmap(captchaImage);
                this.captchaImage.setVisibility(View.VISIBLE);
                captchaEdit.setVisibility(View.VISIBLE);
                // The previous captcha answer no longer fits the new image, so it is cleared.
                captchaEdit.getEditableText().clear();
                captchaEdit.requestFocus();
            }

            hideProgress();

            String message = result.baseResult.getResultText();
            if (message != null && !message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
        else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("param_extra_logout", false);
            startActivity(intent);
            finish();
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        boolean validation = true;

        // Trimmed only for this check, so a password of nothing but spaces counts as empty.
        String pass = passwordText.getText().toString().trim();
        if(pass.isEmpty()) {
            passwordText.setError(getResources().getString(R.string.validate_must_have_value));
            validation = false;
            passwordText.requestFocus();
        }
        else if(captchaRequired) {
            String captchaValue = captchaEdit.getText().toString();
            if(captchaValue.isEmpty()) {
                captchaEdit.setError(getResources().getString(R.string.validate_captcha));
                validation = false;
                captchaEdit.requestFocus();
            }
        }

        if(!validation) {
            return;
        }

        // Progress is shown before the confirm dialog appears. What happens to it after OK or
        // Cancel is up to the two listeners.
        showProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.account_delete_confirm));
        builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this));
        builder.setNegativeButton(android.R.string.cancel, new CancelDeleteListener(this));

        builder.create().show();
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

    /**
     * On error the spinner is hidden; the dispatcher has already shown the message.
     */
    @Override
    public final void receive(ApiRequest request) {
        DebugSetup.trace();
        hideProgress();
    }
}
