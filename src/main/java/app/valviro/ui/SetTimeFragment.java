/*
 * Fragment that lists the times of a UserActionVO as single-choice rows and, on send, closes
 * itself and hands the action with the chosen time to the listener. action must be assigned before
 * the view is created, because onCreateView reads it once. listener is read only when send is
 * tapped. Labels are built from times in the same order, so a checked list position is also an
 * index into times.
 */
package app.valviro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.sas.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the times of a timed action; the default time is preselected. The
 * choice goes to the listener and the page closes.
 */
public class SetTimeFragment extends Fragment {

    /**
     * Receives the action with the chosen time.
     */
    public interface Listener {
        void onTimeSelected(UserActionVO action, UserActionTimeVO time);
    }

    public UserActionVO action;
    public Listener listener;

    public ListView timeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_time, container, false);
        TextView title = root.findViewById(R.id.set_time_title);
        this.timeList = root.findViewById(R.id.set_time_list);
        Button sendButton = root.findViewById(R.id.set_time_send);

        // A missing action or time list gives an empty list, so nothing can be checked and send
        // never reaches the listener.
        final List<UserActionTimeVO> times = action != null && action.getTimes() != null
                ? action.getTimes() : new ArrayList<UserActionTimeVO>();
        List<String> labels = new ArrayList<>();
        for (UserActionTimeVO time : times) {
            labels.add(time.getDisplayText());
        }
        if (action != null) {
            title.setText(action.getDisplayName());
        }
        this.timeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.timeList.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_single_choice, labels));
        // In single-choice mode each setItemChecked clears the previous check, so if two times are
        // marked default, the later one stays checked.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).isDefault()) {
                this.timeList.setItemChecked(i, true);
            }
        }

        sendButton.setOnClickListener(v -> {
            int position = this.timeList.getCheckedItemPosition();
            // With nothing checked the tap is ignored and the page stays open.
            if (position == ListView.INVALID_POSITION || position >= times.size()) {
                return;
            }
            // The page is popped before the listener runs, and the fragment manager queues the pop
            // rather than doing it at once.
            getParentFragmentManager().popBackStack();
            if (listener != null) {
                listener.onTimeSelected(action, times.get(position));
            }
        });
        return root;
    }
}
