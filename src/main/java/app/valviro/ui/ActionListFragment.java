/*
 * Shows the user actions with type codes 1 and 2 from UserActionManager in a list and starts one
 * when tapped. A type 1 tap opens SetTimeFragment, whose choice comes back through FragmentHolder
 * into sendAction; a type 2 tap calls sendAction at once. sendAction shows a blocking progress
 * dialog, records the action's type code in requestState and starts the action. The manager's
 * callbacks, received while the fragment is resumed, dismiss the dialog and show an error or a
 * confirmation.
 */
package app.valviro.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.sas.client.R;

import app.result.UserActionEvent;
import app.result.UserActionsEvent;

import app.util.UserActionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionListFragment extends Fragment implements UserActionManager.UserActionListener {

    /**
     * Idle value of requestState. It is set in onCreateView and after every start result, so a
     * later result shows no confirmation.
     */
    private static final int REQUEST_NOOP = 4;
    private static final int REQUEST_SEND_TIME = 2;

    /**
     * Type code of the action most recently sent, or REQUEST_NOOP; onStartSuccess shows the time
     * confirmation only when it equals 2.
     */
    public int requestState;

    public UserActionManager service;

    public View rootView;

    public ListView listView;
    public TextView emptyText;
    public ProgressDialog progressDialog;
    /**
     * Combined list handed to the adapter. List positions index into it, so it must be the same
     * list the adapter shows.
     */
    public ArrayList<UserActionVO> actions;

    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onStartError(final UserActionEvent result) {

        this.dismissProgress();

        String errorText = result.getError().getErrorText();
        if (errorText != null) {
            Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
        }

        this.requestState = REQUEST_NOOP;
    }

    @Override
    public void onLoadError(UserActionsEvent result) {
        this.dismissProgress();
    }

    @Override
    public void onStartSuccess(final UserActionEvent result) {

        this.dismissProgress();

        int state = this.requestState;
        // Only a type 2 start gets this toast, which puts the current local time as HH:mm, e.g.
        // 14:05, into the string resource.
        if (state == REQUEST_SEND_TIME) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String dateString = format.format(date);
            String text = String.format(
                    getString(R.string.sending_call_time_send),
                    dateString
            );
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }

        this.requestState = REQUEST_NOOP;
    }

    public final void showActions(List<UserActionVO> actions) {

        ArrayList<UserActionVO> time = this.service.filterByType(1, actions);
        ArrayList<UserActionVO> valviro = this.service.filterByType(2, actions);

        // The list is shown when the timed or the lone-worker list is non-empty. If both are
        // empty, the empty text is shown instead.
        if (!time.isEmpty() || !valviro.isEmpty()) {
            this.emptyText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }

        // Type 1 actions come first, then type 2; actions of any other type are left out of the
        // list.
        time.addAll(valviro);
        this.actions = time;

        ActionListAdapter adapter = new ActionListAdapter(getActivity(), this.actions);
        // Taps go to selectionCallback, which resolves the tapped position against this.actions.
        adapter.listener = this.selectionCallback;
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(List<UserActionVO> actions) {
        this.dismissProgress();
        this.showActions(actions);
    }

    public final ActionListAdapter.Listener selectionCallback = position -> {

        UserActionVO action = ActionListFragment.this.actions.get(position);
        if (service.typeCode(action) == 1) {

            SetTimeFragment fragment = new SetTimeFragment();
            fragment.action = action;
            fragment.listener = new FragmentHolder(ActionListFragment.this);
            // The time picker replaces this fragment's container, found as the id of rootView's
            // parent, and is added to the back stack so Back returns to the list.
            getFragmentManager()
                    .beginTransaction()
                    .replace(((View) ActionListFragment.this.rootView.getParent()).getId(), fragment)
                    .addToBackStack(null)
                    .commit();
        } else if (service.typeCode(action) == 2) {
            sendAction(ActionListFragment.this, action, null);
        }
    };

    public static void sendAction(final ActionListFragment fragment, UserActionVO action, final UserActionTimeVO time) {

        // The dialog is created once and cannot be cancelled, so it stays up until a result
        // callback calls dismissProgress.
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setCancelable(false);
        }

        fragment.progressDialog.setMessage(null);
        fragment.progressDialog.show();
        // requestState is set before the action starts, so any result callback already sees the
        // right type.
        fragment.requestState = fragment.service.typeCode(action);
        fragment.service.startUserAction(fragment.getContext(), action, time);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.service = UserActionManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_valviro_monitor, container, false);
        this.listView = this.rootView.findViewById(R.id.useractions_list);
        this.requestState = REQUEST_NOOP;
        this.emptyText = this.rootView.findViewById(R.id.monitor_not_set_up);
        return this.rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        ArrayList<UserActionVO> actions = this.service.actions;
        // Actions the manager already holds are shown at once; otherwise the list waits for
        // onLoadSuccess.
        if (actions != null && !actions.isEmpty()) {
            this.showActions(actions);
        }
        // The listener is registered only while the fragment is resumed; onPause removes it, so
        // results that arrive while paused do not reach this fragment.
        this.service.addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.service.removeListener(this);
    }
}
