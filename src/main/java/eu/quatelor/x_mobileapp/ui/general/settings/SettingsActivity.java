/*
 * Builds a settings screen with two switches: one turns marketing push on or off through a server
 * request, the other turns biometric login on or off locally. The push switch starts from a
 * boolean intent extra. Each change of the push switch dispatches a SetMarketingPushRequest
 * through a RequestDispatcher that is given this activity as its RequestFactory, and shows an
 * indefinite "Saving" snackbar that createRequest and receive both dismiss. The biometric switch
 * reads and writes its state under a key built from the configured endpoint, and a close menu item
 * finishes the screen.
 */
package eu.quatelor.x_mobileapp.ui.general.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;

import com.google.android.material.snackbar.Snackbar;

import eu.quatelor.sas.client.R;

import app.core.AppConfig;

import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ApiRequest;
import app.request.SetMarketingPushRequest;

import app.biometric.BiometricLogin;

public class SettingsActivity extends base.BaseActivity implements RequestFactory
{
    public static final int DEFAULT_INDEX = 0;
    public Snackbar snackbar;

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_push_container);
        findViewById(R.id.settings_biometric_container);

        // A missing extra reads as false, so the push switch then starts off.
        boolean enablePushMarketing = getIntent().getBooleanExtra("eu.quatelor.x_mobileapp.activities.settings.PARAM_MARKETING_ENABLED", false);
        Switch switchEnable = (Switch) findViewById(R.id.settings_enable_push);
        // The checked state is set before the listener is attached, so showing the stored value
        // does not send a save request or show the snackbar.
        switchEnable.setChecked(enablePushMarketing);
        switchEnable.setOnCheckedChangeListener(pushListener);

        // The snackbar stays up indefinitely until createRequest or receive dismisses it after the
        // save request returns.
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Saving", Snackbar.LENGTH_INDEFINITE);
        // The snackbar view is cast to its layout so a spinner can be placed next to the "Saving"
        // text.
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.addView(new ProgressBar(this));

        Switch biometricSwitch = (Switch) findViewById(R.id.settings_biometric_switch);
        // As with the push switch, the stored value is applied before the listener exists, so it
        // is not written back on start.
        final boolean biometricEnabled = BiometricLogin.isEnabled(this, getServerAppKey());
        biometricSwitch.setChecked(biometricEnabled);
        biometricSwitch.setOnCheckedChangeListener(biometricListener);
    }


    /**
     * Joins the endpoint's server URL and app type with a dash, e.g. "srv" and "T" give "srv-T",
     * so the biometric setting is kept apart for each server and app type pair.
     */
    public final String getServerAppKey()
    {
        return AppConfig.endpoint.ServerURL + "-" + AppConfig.endpoint.AppType;
    }

    /**
     * Every toggle builds a new request and a new dispatcher, so switching twice quickly sends two
     * independent requests.
     */
    public CompoundButton.OnCheckedChangeListener pushListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
        {
            SetMarketingPushRequest mReq = new SetMarketingPushRequest(isChecked);
            RequestDispatcher dispatcher = new RequestDispatcher(SettingsActivity.this);
            dispatcher.start(mReq, false);
            // The snackbar is shown after the request starts and stays until the result is handled.
            snackbar.show();
        }
    };

    /**
     * Stores the choice straight away on the device; no request is sent and no snackbar is shown.
     */
    public CompoundButton.OnCheckedChangeListener biometricListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
        {
            BiometricLogin.setEnabled(SettingsActivity.this, isChecked, getServerAppKey());
        }
    };

    @Override
    public final ApiRequest createRequest(final ApiRequest event)
    {
        // A completed request closes the saving snackbar; a failed one closes it in receive.
        snackbar.dismiss();
        return null;
    }

    @Override
    public final void receive(final ApiRequest request)
    {
        snackbar.dismiss();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        // Only the close item has an effect; false is returned even then, so the selection is not
        // reported as consumed.
        int itemId = item.getItemId();
        if (itemId == R.id.button_close)
        {
            finish();
        }
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        // The modal close menu supplies the button_close item handled in onOptionsItemSelected;
        // returning true lets the menu be shown.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_modal_close, menu);
        return true;
    }
}
