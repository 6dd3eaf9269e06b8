package app.contacts2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.session.PushPreferences;

import com.woxthebox.draglistview.DragListView;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.Objects;

public class ContactListFragment extends Fragment
    implements AdapterView.OnItemClickListener,
               ContactDragAdapter.ContactDragListener {
    private static final String ARG_CONTACTLIST_ID = "arg_contactlist_id";
    private static final String ARG_NUM_CONTACTS = "arg_num_contacts";
    public DragListView dragListView;
    public ArrayList<Pair<Long, ContactListEntry>> contactItems;
    public ContactDragAdapter contactAdapter;
    public int contactListId;
    public int numContacts;
    public int menuPosition = -1;
    public ContactListListener contactListListener;
    public ContactPickerFragment.SelectionListener selectionCallback;

    public static final int INITIAL_INDEX = 0;

    public interface ContactListListener {
        void onContactListChanged();

        void onListItemClicked();

        void onContactAction(int contactListId, String contactId);
    }

    /**
     * Create a {@link ContactDragAdapter} with edit support based on current user role
     */
    public final ContactDragAdapter createAdapter() {
        final boolean supportEdit;

        // attach edit listeners for mobile operators, no edit for dispatchers
        if (PushPreferences.alarmSession.isContactListEditable()) {
            Objects.requireNonNull(XmobileApplication.config);
            supportEdit = true;
        } else if (!PushPreferences.alarmSession.isContactListEditable()) {
            supportEdit = false;
        } else {
            Objects.requireNonNull(XmobileApplication.config);
            supportEdit = true;
        }
        return new ContactDragAdapter(contactItems, supportEdit, getContext());
    }

    /**
     * Load all items of this contact list from database into memory and stores them as {@link Pair}s
     */
    public final void loadContactItems() {
        // check if we are already detached
        if (getContext() == null) {
            return;
        }
        try {
            // open the database
            ContactListDao dao = new ContactListDao(getContext(), 3);
            dao.open();

            // fill list array
            if (contactItems == null) {
                contactItems = new ArrayList<>();
            }
            // Cleared rather than replaced so the adapter, which holds this same list instance,
            // sees the reload.
            contactItems.clear();

            // load all contact list items for current list
            Cursor elementsCursor = dao.queryByContactList(contactListId);
            // An empty list leaves contactItems empty but non-null, because it was cleared above.
            if (elementsCursor.moveToFirst()) {
                do {
                    ContactListEntry item = ContactListDao.readContactListEntry(elementsCursor);
                    // Each entry is keyed by its list-contact row id, which updateDataSource later
                    // matches against database rows.
                    contactItems.add(new Pair<>(item.listContact.id, item));
                } while (elementsCursor.moveToNext());
            }
            elementsCursor.close();
            dao.close();
        } catch (Exception e) {
            // ignore
        }
    }

    public final void showContactSelection() {
        if (contactListListener == null) {
            return;
        }
        // check if we are already detached
        if (getContext() == null) {
            return;
        }

        // load all contact list items for current list
        loadContactItems();

        // fill list array of ids to exclude from selection
        ArrayList<String> existingContactIds = new ArrayList<>();
        // These ids are handed to the picker so contacts already in this list are excluded from
        // selection.
        for (int i = 0; i < contactItems.size(); i++) {
            existingContactIds.add(contactItems.get(i).second.listContact.contactId);
        }

        String[] currentIds = new String[existingContactIds.size()];
        existingContactIds.toArray(currentIds);

        // show contact picker
        ContactPickerFragment fragment = new ContactPickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTACTLIST_ID, contactListId);
        args.putStringArray("arg_current_ids", currentIds);
        fragment.setArguments(args);
        fragment.selectionListener = selectionCallback;

        // show as dialog
        fragment.show(getActivity().getSupportFragmentManager(), "contactlist_" + contactListId);
    }

    public final void updateDataSource() {
        // The formatted string is discarded; only contactItems.size() runs, so a null contactItems
        // throws here before the database is opened.
        String.format("updateDataSource, contactListId=%d #items=%d", contactListId, contactItems.size());
        // go through persistent list and update/delete all records
        ContactListDao dao = new ContactListDao(getContext(), 1);
        dao.open();

        dao.database.beginTransaction();
        try {
            Cursor cursor = dao.queryByContactList(contactListId);
            String.format("getCursor, count=%d", cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Long itemId = cursor.getLong(0);
                    String.format("updateDataSource, id=%d", itemId);
                    // check if item is in map
                    boolean found = false;
                    for (int i = 0; i < contactItems.size(); i++) {
                        // IDs are compared as boxed Long with equals, not ==, so values outside
                        // the small Long cache still match.
                        if (contactItems.get(i).first.equals(itemId)) {
                            // update its position/order
                            dao.updateOrder(itemId, i);
                            found = true;
                            String.format("updateDataSource, updateOrder=%d (%d)", i, itemId);
                            break;
                        }
                    }
                    // if not found, remove it from db
                    if (!found) {
                        // remove it from db
                        dao.deleteById(itemId);
                        String.format("updateDataSource, delete=%d", itemId);
                    }
                } while (cursor.moveToNext());
            }
            dao.database.setTransactionSuccessful();
            cursor.close();
        } finally {
            dao.database.endTransaction();
            dao.close();
        }
        // The listener is told only after the transaction has ended, so it sees the committed
        // state.
        if (contactListListener != null) {
            contactListListener.onContactListChanged();
        }
    }

    /**
     * Reload contact list from dao and update list adapter
     */
    public final void updateAdapter() {
        // load all contact list items for current list
        loadContactItems();

        // create and attach the adapter with edit support
        try {
            // The adapter is built once and reused; later calls only refresh it with the reloaded
            // items.
            if (contactAdapter == null) {
                contactAdapter = createAdapter();
                if (dragListView != null) {
                    dragListView.setAdapter(contactAdapter, false);
                }
            }
            contactAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Called when a context menu option for the contact has been selected
     */
    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            // make sure we had a correct menu position assigned
            if (menuPosition == -1) {
                return false;
            }

            String.format("onContextItemSelected contactListId=%d, position=%d, size=%d", contactListId, menuPosition,
                    contactItems.size());
            // remove it from list
            try {
                // Removes from the in-memory list first; updateDataSource then deletes the
                // matching row because it no longer appears there.
                contactItems.remove(menuPosition);
                contactAdapter.notifyDataSetChanged();
                // remove from persistent storage as well
                updateDataSource();
            } catch (IndexOutOfBoundsException e) {
                // size of list may have changed, so the saved menuPosition points to a non existent place in list
                Log.e("ContactListFragment",
                        String.format("IndexOutOfBoundsException, positionOnMenuOpen=%d, size=%d", menuPosition,
                                contactItems.size()));
            }
            // reset menupos
            menuPosition = -1;
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments take precedence; saved state is read only when no arguments exist,
        // and a null bundle then throws.
        if (getArguments() != null) {
            contactListId = getArguments().getInt(ARG_CONTACTLIST_ID);
            numContacts = getArguments().getInt(ARG_NUM_CONTACTS);
        } else {
            // restore from saved instance state
            contactListId = savedInstanceState.getInt(ARG_CONTACTLIST_ID);
            numContacts = savedInstanceState.getInt(ARG_NUM_CONTACTS);
        }

        // load all contact list items for current list
        contactItems = new ArrayList<>();
        loadContactItems();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contactlist, container, false);

        dragListView = rootView.findViewById(android.R.id.list);
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // reordering is allowed for mobile operators only
        final boolean dragAllowed;
        if (PushPreferences.alarmSession.isContactListEditable()) {
            Objects.requireNonNull(XmobileApplication.config);
            dragAllowed = true;
        } else if (!PushPreferences.alarmSession.isContactListEditable()) {
            dragAllowed = false;
        } else {
            Objects.requireNonNull(XmobileApplication.config);
            dragAllowed = true;
        }
        if (dragAllowed) {
            dragListView.setDragListListener(new DragListView.DragListListener() {
                /**
                 * Called when a dragged item is changing location
                 */
                @Override
                public void onItemDragging(int itemPosition, float x, float y) {
                }

                /**
                 * Called when a dragged item starts dragging
                 */
                @Override
                public void onItemDragStarted(int itemPosition) {
                }

                /**
                 * Called with the positions a dragged item was moved from and dropped at
                 */
                @Override
                public void onItemDragEnded(int fromPosition, int toPosition) {
                    // update data in database
                    if (fromPosition != toPosition) {
                        updateDataSource();
                    }
                }
            });
        } else {
            dragListView.setDragEnabled(false);
        }

        // Replaces the layout manager set above, now using getContext() as the context.
        dragListView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactAdapter = createAdapter();
        dragListView.setAdapter(contactAdapter, false);
        // items can only be dragged vertically
        dragListView.setCanDragHorizontally(false);

        // custom view shown while dragging an item
        dragListView.setCustomDragItem(new ContactDragItem(getContext()));

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        contactListListener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dropping the listener while paused stops item callbacks from reaching a fragment that is
        // not in the foreground; onResume reattaches it.
        contactAdapter.listener = null;
        dragListView.setOnCreateContextMenuListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        contactAdapter.listener = this;
        dragListView.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // save settings which will be used to restore this fragment
        outState.putInt(ARG_CONTACTLIST_ID, contactListId);
        outState.putInt(ARG_NUM_CONTACTS, numContacts);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == android.R.id.list) {
            getActivity().getMenuInflater().inflate(R.menu.menu_context_contact, menu);
            // use the contact's display name as title
            menu.setHeaderTitle(contactItems.get(menuPosition).second.contact.getFullName());
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Called when an item in the contact list is clicked
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // inform listener
        if (contactListListener != null) {
            contactListListener.onListItemClicked();
        }
    }

    /**
     * Called when a row of the drag list is tapped; the listener gets the list and the contact.
     */
    @Override
    public final void onContactClicked(int position) {
        if (contactListListener != null) {
            contactListListener.onContactAction(contactListId, contactItems.get(position).second.listContact.contactId);
        }
    }

    /**
     * Called when a row of the drag list is long-pressed; opens the context menu for that row.
     */
    @Override
    public final void onContactLongClicked(int position) {
        menuPosition = position;
        dragListView.showContextMenu();
    }


    /**
     * Custom drag item which copies the text of the dragged row
     */
    public static final class ContactDragItem extends com.woxthebox.draglistview.DragItem {
        public ContactDragItem(Context context) {
            super(context, R.layout.contact_list_item);
        }

        @Override
        public final void onBindDragView(View clickedView, View dragView) {
            // The drag shadow shows the same text as the row being dragged.
            CharSequence text = ((TextView) clickedView.findViewById(R.id.text)).getText();
            ((TextView) dragView.findViewById(R.id.text)).setText(text);

            // set background color to override the default
            Context context = dragView.getContext();
            dragView.setBackgroundColor(context.getColor(R.color.list_item_background));
        }
    }

}
