/*
 * ArrayAdapter over user actions that shows each action's display name in its own row layout and
 * forwards row taps to an optional listener. getView does all the inflating itself, which is why
 * the base constructor gets resource 0.
 */
package app.valviro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.sas.client.R;

import java.util.ArrayList;

/**
 * List adapter of the user actions; a tapped row is reported to the listener by its position.
 */
public final class ActionListAdapter extends ArrayAdapter<UserActionVO> {

    /**
     * Receives the position of a tapped row.
     */
    public interface Listener {
        void onActionSelected(int position);
    }

    public Listener listener;

    public ActionListAdapter(Context context, ArrayList<UserActionVO> actions) {
        super(context, 0, actions);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row keeps its view and is
            // relabelled below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_user_action, parent, false);
        }
        TextView name = convertView.findViewById(R.id.user_action_name);
        name.setText(getItem(position).getDisplayName());
        // The click listener is set again on every bind, so a recycled row reports its current
        // position rather than the one it was first built for.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionSelected(position);
            }
        });
        return convertView;
    }
}
