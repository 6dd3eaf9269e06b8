package app.contacts2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import app.contacts.ContactItem;
import app.contacts.ContactListListener;

/**
 * Shows the rows of a contacts grid; the up and down buttons of a row move its contact one place.
 */
public class ContactGridFragment extends Fragment implements ContactListListener {

    /**
     * The adapter works on this same list, so a swap in moveContact shows after
     * notifyDataSetChanged.
     */
    public ArrayList<ContactItem> contacts = new ArrayList<>();
    public ContactGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ContactGridAdapter(getContext(), contacts);
        // The fragment is told when the user reorders the rows.
        adapter.selectionListener = this;
        adapter.selectionEnabled = true;
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Swaps the contact at the position with the one above (up) or below it, if there is one.
     */
    public void moveContact(int position, boolean up) {
        int other = up ? position - 1 : position + 1;
        // Moving the first row up or the last row down is ignored. For example, position 0 with up
        // gives other = -1. position itself must be a valid index.
        if (other < 0 || other >= contacts.size()) {
            return;
        }
        Collections.swap(contacts, position, other);
        adapter.notifyDataSetChanged();
    }
}
