package base;

import android.app.ProgressDialog;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import debug.DebugSetup;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;

/**
 * Base of the app's pages: keeps the inflated view, the progress dialog and the details of the
 * object the page shows.
 */
public class BaseFragment extends Fragment {

    /** The view inflated in onCreateView. */
    public View rootView;
    public AlarmObjectDetails alarmObjectDetails;
    /** What the page shows, also handed on under the "model" extra. */
    public Parcelable model;
    public final DebugSetup logger = new DebugSetup();
    private ProgressDialog progressDialog;

    /** Called right after the view is inflated. */
    public void initViews() {
        // Until initViews has run, showProgress does nothing. It needs the fragment attached,
        // because getActivity is used as the context.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        setHasOptionsMenu(true);
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setObjectDetails(AlarmObjectDetails details) {
        // The field is stored before the hook runs, so onAlarmObjectChanged can also read
        // alarmObjectDetails.
        alarmObjectDetails = details;
        onAlarmObjectChanged(details);
    }

    /** Called when the page is given the details of its object. */
    public void onAlarmObjectChanged(AlarmObjectDetails details) {
    }
}
