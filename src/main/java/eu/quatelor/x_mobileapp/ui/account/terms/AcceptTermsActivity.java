/*
 * Shows a terms-acceptance screen with two link buttons, a checkbox and a submit button. The link
 * buttons open the configured terms and privacy URLs in a browser. Submitting is blocked until the
 * checkbox is ticked; after that, an AcceptTermsRequest is started through a RequestDispatcher
 * bound to this activity, which is also its RequestFactory. receive shows the failed result's
 * error text as a long toast after hiding progress, and uses the generic server error string when
 * the result has no error.
 */
package eu.quatelor.x_mobileapp.ui.account.terms;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.auth.AppInfo;
import base.BaseActivity;
import debug.DebugSetup;
import app.request.AcceptTermsRequest;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;

public class AcceptTermsActivity extends BaseActivity implements View.OnClickListener, RequestFactory
{
    public Button termsButton;
    public Button privacyButton;
    public Button submitButton;

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        DebugSetup.isEnabled();

        setLayoutWithTitle(R.layout.accept_terms, R.string.account_accept_terms_btn_terms);

        termsButton = (Button) findViewById(R.id.linkButtonA);
        // Adds the underline flag to the existing paint flags with a bitwise OR, so the button
        // looks like a link and keeps its other flags.
        termsButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsButton.setOnClickListener(this);

        privacyButton = (Button) findViewById(R.id.linkButtonB);
        privacyButton.setOnClickListener(this);
        privacyButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        termsButton.setText(getResources().getString(R.string.account_accept_terms_btn_terms));
        privacyButton.setText(getResources().getString(R.string.account_accept_terms_btn_privacy));

        submitButton = (Button) findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final boolean hasBackButton()
    {
        return true;
    }

    public final void openUrl(String url)
    {
        // Null or empty URLs are ignored, so a link that is not configured makes the click do
        // nothing instead of firing an intent with an empty URI.
        if (url == null || url.isEmpty()) return;
        // ACTION_VIEW with the parsed URI lets the system choose an app to open it; startActivity
        // throws ActivityNotFoundException when no app can handle it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public final void receive(ApiRequest request)
    {
        // request failed, show error message (a generic one when the server sent none)
        String fallback = request.getFailedResult().getError() != null ? request.getFailedResult().getError().getErrorText() : getString(R.string.server_error);
        // An empty error text skips both hideProgress and the toast.
        if (fallback != null && fallback.length() > 0)
        {
            hideProgress();

            Toast toast = Toast.makeText(this, fallback, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public final ApiRequest createRequest(ApiRequest previousResult)
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        if (v == termsButton)
        {
            AppInfo appInfo = XmobileApplication.config.getAppInfo();
            // Picks the terms URL for the current language from appInfo.termsUrls; a null result
            // is stopped by the guard in openUrl.
            String url = appInfo.pickLocalized(appInfo.getCurrentLanguage(), appInfo.termsUrls);
            openUrl(url);
        }
        else if (v == privacyButton)
        {
            String url = XmobileApplication.config.getAppInfo().getPrivacyUrl();
            openUrl(url);
        }
        else if (v == submitButton)
        {
            // valid collects the outcome of each check, so every failing field gets its error
            // before the method returns; only the terms checkbox is checked here.
            boolean valid = true;

            CheckBox termsCheckbox = (CheckBox) findViewById(R.id.checkTerms);
            if (!termsCheckbox.isChecked())
            {
                valid = false;
                // The message is shown on the checkbox itself, and no request is sent.
                termsCheckbox.setError(getResources().getString(R.string.validate_agree_terms));
            }

            if (!valid) return;

            AcceptTermsRequest req = new AcceptTermsRequest();
            // A new dispatcher is made for each submit and bound to this activity, which supplies
            // createRequest and receives the result in receive.
            RequestDispatcher requestSender = new RequestDispatcher(this);
            requestSender.start(req, true);
        }
    }
}
