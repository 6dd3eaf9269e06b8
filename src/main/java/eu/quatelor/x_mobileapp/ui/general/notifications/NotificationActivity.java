/*
 * Shows the notifications passed in as the screen's model and offers two actions that send
 * requests through a RequestDispatcher. Delete sends an AcceptNotificationsRequest carrying the
 * creation time of the last listed notification. OK sends an AlarmObjectsRequest. The dispatcher
 * is created anew in each onResume, and both listeners use the one from the latest resume.
 */
package eu.quatelor.x_mobileapp.ui.general.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.quatelor.sas.client.R;

import adapter.NotificationAdapter;
import base.BaseActivity;
import app.request.AcceptNotificationsRequest;
import app.request.AlarmObjectsRequest;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.result.NotificationsResult;

public class NotificationActivity extends BaseActivity
{
    public RequestDispatcher requestSender;
    public RecyclerView notificationList;
    public NotificationsResult state;

    /**
     * Creation time of the last notification in the list. It stays 0 when the model is missing or
     * holds no notifications, and delete then sends 0.
     */
    public long lastCreatedTime = 0;

    public View.OnClickListener deleteListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            ApiRequest request = new AcceptNotificationsRequest(lastCreatedTime);
            requestSender.start(request, true);
        }
    };

    public View.OnClickListener okListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AlarmObjectsRequest request = new AlarmObjectsRequest();
            requestSender.start(request, true);
        }
    };

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        setLayoutWithTitle(R.layout.notification, R.string.content_title_message);

        Button okButton = (Button) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(okListener);

        Button deleteButton = (Button) findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(deleteListener);

        notificationList = (RecyclerView) findViewById(R.id.notificationList);

        // Only a NotificationsResult model fills the list; any other model leaves the screen
        // empty.
        if (model != null && model instanceof NotificationsResult)
        {
            state = (NotificationsResult) model;

            // A null or empty list returns before an adapter is set, leaving the list blank and
            // lastCreatedTime at 0.
            if (state.notifications == null) return;

            if (state.notifications.size() == 0) return;

            NotificationAdapter adapter = new NotificationAdapter(state.notifications);
            notificationList.setAdapter(adapter);
            notificationList.setLayoutManager(new LinearLayoutManager(this));

            // Reads the last element; with three notifications, for example, that is the one at
            // index 2.
            lastCreatedTime = state.notifications.get(state.notifications.size() - 1).getCreated();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Made on each resume, so the button listeners always use a dispatcher tied to this
        // activity instance.
        requestSender = new RequestDispatcher(this);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }
}
