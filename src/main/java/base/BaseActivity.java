/*
 * Abstract base activity. onCreate reads the parcelable "model" extra and the application as a
 * SessionHost, then calls initialize, so subclasses can build their screen there with both fields
 * ready. Subclasses turn on a back arrow, an options menu and a login requirement by overriding
 * hooks that default to off. A single progress dialog is created on first use and reused.
 */
package base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.core.SessionHost;
import app.request.ApiRequest;
import app.request.ResultListener;
import eu.quatelor.sas.client.R;

/**
 * Base of the app's screens: reads the "model" extra, calls the screen's initialize hook, sets the
 * layout and title, and shows the progress dialog. Failed requests are reported to receive.
 */
public abstract class BaseActivity extends AppCompatActivity implements ResultListener<ApiRequest> {

    /** The "model" extra the screen was opened with, or null. */
    public Parcelable model;
    public SessionHost sessionHost;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getIntent().getParcelableExtra("model");
        // The cast throws if the application class does not implement SessionHost.
        sessionHost = (SessionHost) getApplication();
        initialize(savedInstanceState);
    }

    /** Builds the screen; called from onCreate after the extra is read. */
    public void initialize(Bundle savedInstanceState) {
    }

    public void setLayoutWithTitle(int layout, String title) {
        setContentView(layout);
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow shows only when an action bar exists and the screen asks for it. The same
        // hook decides in onOptionsItemSelected whether home closes the screen.
        if (actionBar != null && hasBackButton()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setLayoutWithTitle(int layout, int title) {
        setLayoutWithTitle(layout, getString(title));
    }

    public boolean hasBackButton() {
        return false;
    }

    public boolean requiresLogin() {
        return false;
    }

    public int getMenuResId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Zero means no menu; any other value is inflated as a menu resource.
        if (getMenuResId() != 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && hasBackButton()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing here; screens override it to act on a request handed back to them.
     */
    @Override
    public void receive(ApiRequest request) {
    }

    public void showProgress() {
        // Created once and kept, so repeated calls show the same dialog with the loading text.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** The captcha image as it is shown. */
    public static Bitmap scaleCaptcha(Bitmap captcha) {
        // Returns the same bitmap, unscaled.
        return captcha;
    }
}
