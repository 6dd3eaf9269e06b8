/*
 * Builds one EditText per credential in the server result and stacks them above the captcha block.
 * On submit it copies each field's text back into the matching Credential object. It then sends
 * the credential type, the same list and the captcha in a SetCredentialsRequest2. Fields are tied
 * to credentials by their tag, which holds the credential key. They are placed using view ids 1,
 * 2, 3 and so on, in list order. receive handles a failed request by showing any new captcha and
 * the error text. The logout button reopens LoginActivity in a cleared task.
 */
package eu.quatelor.x_mobileapp.ui.account.credentials;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.Credential;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.SetCredentialsRequest2;

import base.BaseActivity;
import debug.DebugSetup;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lets the user enter the credentials the server asks for. The fields are built at run time from
 * the AppRestBaseResult passed in model. Without that result the screen shows only the fixed
 * layout, and baseResult stays null.
 */
public class CredentialsActivity extends BaseActivity implements View.OnClickListener {

    public Button setCredentialsButton;
    public Button logoutButton;
    public EditText captchaEdit;
    public ImageView captchaImage;
    /**
     * Shared by initialize, receive and onClick. Its Credential objects are filled in place on
     * submit.
     */
    public AppRestBaseResult baseResult;

    @Override
    public final void initialize(Bundle bundle) {
        DebugSetup.trace();

        Objects.requireNonNull(XmobileApplication.config);
        setLayoutWithTitle(R.layout.credentials, getResources().getString(R.string.title_credentials));

        setCredentialsButton = (Button) findViewById(R.id.buttonSetCredentials);
        setCredentialsButton.setOnClickListener(this);
        logoutButton = (Button) findViewById(R.id.buttonLogout);
        logoutButton.setOnClickListener(this);
        captchaEdit = (EditText)findViewById(R.id.editCaptcha);
        captchaEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        captchaImage = (ImageView) findViewById(R.id.imageCaptcha);

        // Without a model no fields are generated, and onClick later stops at the null baseResult
        // check.
        if(model == null) {
            return;
        }

        // The container must be a RelativeLayout, because RelativeLayout.LayoutParams rules are
        // attached to the children added to it.
        ViewGroup container = (ViewGroup) setCredentialsButton.getParent();
        AppRestBaseResult result = (AppRestBaseResult) model;
        baseResult = result;

        captchaImage.setImageBitmap(result.getCaptchaImage());

        // k is i + 1 and serves as both view id and chain link. With three credentials, ids 1, 2
        // and 3 are created: field 1 sits below typeText, field 2 below 1, and field 3 below 2.
        int k = 0;

        for(int i = 0; i < result.getCredentialType().getCredentials().size(); i++) {
            k++;

            // 1. Get serialized credential object
            Credential credential = result.getCredentialType().getCredentials().get(i);

            // 2. Create EditText component
            EditText editText = (EditText) getLayoutInflater().inflate(R.layout.edittext_style, null);

            editText.setId(k);
            // onClick matches this key to a credential to store the typed value.
            editText.setTag(credential.getKey());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            Objects.requireNonNull(XmobileApplication.config);
            // A credential without key text gets label_code_1 as its hint if it is the first
            // field, and label_code_2 for any later field.
            if(credential.getKeyText() != null && !credential.getKeyText().isEmpty()) {
                editText.setHint(credential.getKeyText());
            }
            else {
                if(k == 1) {
                    editText.setHint(R.string.label_code_1);
                }
                else {
                    editText.setHint(R.string.label_code_2);
                }
            }

            if(k == 1) {
                lp.addRule(RelativeLayout.BELOW, R.id.typeText);
            }
            else {
                lp.addRule(RelativeLayout.BELOW, k - 1);
            }

            editText.setLayoutParams(lp);
            // Inserting at count - 1 puts each new field before whichever child is last in the
            // container.
            container.addView(editText, container.getChildCount() - 1);
        }

        // Moving imageContainer below the last field, whose id is k, keeps the captcha under the
        // generated list. With no credentials its rule is left as the layout defines it.
        if(k > 0) {
            ViewGroup imageContainer = (ViewGroup) findViewById(R.id.imageContainer);
            RelativeLayout.LayoutParams lyParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            lyParams.addRule(RelativeLayout.BELOW, k);
        }
    }

    @Override
    public final void receive(ApiRequest request) {
        // The captcha is refreshed only when a credential form is loaded, because baseResult is
        // set only when model was given.
        if(request.result.getCaptchaImage() != null && (baseResult != null)) {
            captchaImage.setImageBitmap(request.result.getCaptchaImage());
            captchaEdit.getEditableText().clear();
            captchaEdit.requestFocus();
        }

        // A missing failed result or error object throws an exception, and the message then falls
        // back to the server_error string.
        String message;
        try {
            message = request.getFailedResult().getError().getErrorText();
        }
        catch(Exception ex) {
            message = getResources().getString(R.string.server_error);
        }

        // The spinner is hidden only when there is text to show. A null or empty error text leaves
        // it visible.
        if(message != null && !message.isEmpty()) {
            hideProgress();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == logoutButton) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Clearing the task leaves LoginActivity as the only screen. The extra passed is true,
            // while account deletion passes false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("param_extra_logout", true);
            startActivity(intent);
            finish();
            return;
        }
        else if(view == setCredentialsButton) {

            boolean validation = true;

            String captchaValue = captchaEdit.getText().toString();
            // Here the captcha is always required, whether or not a credential form was loaded.
            if(captchaValue.isEmpty()) {
                captchaEdit.setError(getResources().getString(R.string.validate_captcha));
                validation = false;
                captchaEdit.requestFocus();
            }

            if(!validation) {
                hideProgress();
                return;
            }

            // Without a loaded form there is nothing to send, so this returns before progress is
            // shown.
            if(baseResult == null) {
                return;
            }

            showProgress();

            // 1. Find credential values

            ViewGroup container = (ViewGroup) setCredentialsButton.getParent();
            // Untagged EditTexts are skipped, and a tag that matches no credential key is ignored.
            // A tag that is not a String would throw at the cast.
            for(int i = 0; i < container.getChildCount(); i++) {

                View view2 = container.getChildAt(i);
                if(view2 instanceof EditText) {
                    EditText editText = (EditText) view2;

                    if(editText.getTag() != null) {
                        String parameterName = (String) editText.getTag();

                        Credential credentialFound = null;
                        ArrayList<Credential> credentials = baseResult.getCredentialType().getCredentials();

                        // The first credential with the key wins. If two fields share a key, both
                        // write into that one credential, and the later field's text is what gets
                        // sent.
                        for(int j = 0; j < credentials.size(); j++) {

                            Credential c = credentials.get(j);
                            if(parameterName.equals(c.getKey())) {
                                credentialFound = credentials.get(j);
                                break;
                            }
                        }

                        if(credentialFound != null) {
                            credentialFound.setValue(editText.getText().toString());
                        }
                    }
                }
            }

            // 2. Submit request

            String captcha = captchaEdit.getText().toString();
            // The list sent is the same one whose values were just set above.
            SetCredentialsRequest2 setCredentialsRequest2 = new SetCredentialsRequest2(
                    baseResult.getCredentialType().getType(), baseResult.getCredentialType().getCredentials(), captcha);

            RequestDispatcher requestDispatcher = new RequestDispatcher(this);
            requestDispatcher.start(setCredentialsRequest2, true);
        }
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
}
