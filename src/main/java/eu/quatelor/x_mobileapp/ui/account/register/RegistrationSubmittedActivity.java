/*
 * Shows the confirmation screen after a registration is submitted. initialize reads the user id
 * extra, and only when it is present does it fill the confirmation text, wire the OK button and
 * pass the id to DebugSetup. Without the extra, the button has no listener. Tapping OK opens
 * LoginActivity and finishes this screen.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import base.BaseActivity;
import debug.DebugSetup;

import java.util.Objects;

public class RegistrationSubmittedActivity extends BaseActivity implements View.OnClickListener {
    public String userId;

    @Override
    public final void initialize(Bundle savedInstanceState) {

        Objects.requireNonNull(XmobileApplication.config);

        setLayoutWithTitle(R.layout.registrationsubmitted, getResources().getString(R.string.title_registrationsubmitted));

        userId = getIntent().getStringExtra("param_extra_user_id");

        if(userId != null) {
            String result = getResources().getString(R.string.registrationsubmitted);
            TextView view = (TextView) findViewById(R.id.registerSubmittedText);
            view.setText(result);

            Button b = (Button) findViewById(R.id.buttonOk);
            b.setOnClickListener(this);

            DebugSetup.setUserId(userId);
        }
    }

    @Override
    public void onClick(View view) {
        Intent t = new Intent(RegistrationSubmittedActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so pressing
        // back on the login screen cannot return to the registration flow.
        t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(t);
        this.finish();
    }

    @Override
    public final void onResume() {

        super.onResume();
        Objects.requireNonNull(XmobileApplication.config);
    }
}
