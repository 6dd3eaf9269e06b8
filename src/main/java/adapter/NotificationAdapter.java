/*
 * Binds a list of push notifications to RecyclerView rows. onCreateViewHolder inflates one row
 * layout, and NotificationViewHolder looks up its two text views once; onBindViewHolder then fills
 * them for each position. The list is held by reference and is not copied, so a caller that
 * changes it must notify the adapter itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.dorrivik.service2.model.PushNotification;
import eu.quatelor.sas.client.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows the server's push notifications, each with its text and creation date (Unix seconds).
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The caller's list itself; it may be null, which getItemCount counts as zero rows.
     */
    public final List<PushNotification> notifications;

    public NotificationAdapter(List<PushNotification> notifications) {
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params apply.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new NotificationViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // Only positions below getItemCount arrive here, so a null list is never read.
        PushNotification notification = notifications.get(position);
        holder.text.setText(notification.getText());
        // created is in seconds and Date takes milliseconds: 90 becomes 90000 ms. Multiplying by
        // 1000L keeps the product in long arithmetic, so values above about 2147483 seconds do not
        // overflow an int.
        holder.date.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(new Date(notification.getCreated() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    /**
     * Holds the row's two text views so that each bind skips findViewById.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView date;

        public NotificationViewHolder(View row) {
            super(row);
            text = row.findViewById(R.id.notification_text);
            date = row.findViewById(R.id.notification_date);
        }
    }
}
