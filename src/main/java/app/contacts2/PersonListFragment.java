package app.contacts2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.database.AlarmDao;
import app.database.Contact;
import eu.quatelor.sas.client.R;
import app.session.PushPreferences;

/**
 * A fragment representing a list of persons.
 */
public class PersonListFragment extends Fragment implements
        OnItemClickListener {

	/** Listener to handling callbacks from this fragment */
    public PersonSelectListener listener;
    public PersonCursorAdapter adapter;
    public ListView listView;
    public AlarmDao personRepo;
    
    /** Creates a new instance of this fragment */
    public static PersonListFragment newInstance() {
        PersonListFragment fragment = new PersonListFragment();
        Bundle b = new Bundle();
        // Edit rights are read once, when the fragment is made, and stored in its arguments.
        boolean canEdit = PushPreferences.alarmSession.isContactListEditable();
        b.putBoolean("arg_can_edit", canEdit);
        boolean canEditAbsent = PushPreferences.alarmSession.isHoliday();
        b.putBoolean("arg_can_edit_absent", canEditAbsent);
        fragment.setArguments(b);
        return fragment;
    }

    public void reloadPersons() {
        // Each reload makes a new DAO and replaces the field without closing the old one;
        // onDestroyView closes only the last one.
        personRepo = new AlarmDao(getContext(),
                1);
        personRepo.open();
        if (adapter == null) {
            adapter = new PersonCursorAdapter(getContext(),
                    personRepo.queryContacts());
        } else {
            Cursor c = personRepo.queryContacts();
            // swapCursor does not close the previous cursor.
            adapter.swapCursor(c);
        }
        // getView() is the fragment's root view; a reload before the view exists only refreshes
        // the adapter, and any view lookup failure is ignored.
        if (getView() != null) {
            try {
                listView = getView().findViewById(android.R.id.list);
                listView.setOnItemClickListener(this);
                listView.setAdapter(adapter);
            } catch(Exception e) {

            }
        }
    }

    /** Constructs this fragment */
    public PersonListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personlist_list,
                container, false);
        listView = view.findViewById(android.R.id.list);

        personRepo = new AlarmDao(getContext(),
                1);
        personRepo.open();
        if (adapter == null) {
            adapter = new PersonCursorAdapter(getContext(), personRepo.queryContacts());
        } else {
            Cursor c = personRepo.queryContacts();
            adapter.swapCursor(c);
        }

        if (listView != null) {
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
        }

        return view;
    }

    /* Lifecycle events */

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor is detached before the DAO closes, so the list never reads from a closed
        // database.
        adapter.swapCursor(null);
        personRepo.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener makes item clicks do nothing after this point.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadPersons();
    }

    /* Callbacks when items of the list have been pressed */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listener != null) {
            Cursor cursor = adapter.getCursor();
            // A missing or closed cursor ignores the click.
            if ( cursor != null && !cursor.isClosed()) {
                adapter.getCursor().moveToPosition(position);
                Cursor item = (Cursor) adapter.getItem(position);
                if (item != null) {
                    Contact c = AlarmDao.readContact(item);
                    listener.onPersonSelected(c);
                }
            }
        }
    }
    
	/** Listener interface for handling person select events */
    public interface PersonSelectListener {
    	/** Callback when a person has been selected */
        public void onPersonSelected(Contact person);
    }
}
