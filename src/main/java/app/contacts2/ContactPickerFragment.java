/*
 * Shows a dialog that lists contacts from the local "contact" table, leaves out those whose server
 * id was passed in as already present, and lets the user tick any number of them. onCreate reads
 * the target list id and the excluded ids from the arguments. onCreateView then queries the table,
 * turns each row into an unselected ContactItem and gives the list to ContactAdapter. Row clicks
 * toggle an item's flag. OK collects the selected server ids and passes them, with contactListId,
 * to selectionListener, then closes the dialog. The caller sets selectionListener directly.
 */
package app.contacts2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.database.AlarmDao;
import app.database.Contact;
import app.database.DatabaseHelper;
import eu.quatelor.sas.client.R;

import java.util.ArrayList;
import java.util.List;

public class ContactPickerFragment extends DialogFragment
{
    public ContactAdapter adapter;
    public int contactListId;
    public String[] excludedIds;
    public SelectionListener selectionListener;
    
    public interface SelectionListener
    {
        void onContactsSelected(final int contactListId, @NonNull String[] contactIds);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The dialog is made before onCreateView, so its style is set here.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
        
        if (getArguments() != null)
        {
            // A missing key gives 0 from getInt and null from getStringArray; with null, the query
            // below is not filtered and every contact is listed.
            contactListId = getArguments().getInt("arg_contactlist_id");
            excludedIds = getArguments().getStringArray("arg_current_ids");
        }
    }
    
    @Override
    public final View onCreateView(
            final @NonNull LayoutInflater inflater,
            final @Nullable ViewGroup container,
            final @Nullable Bundle savedInstanceState
    )
    {
        View rootView = inflater.inflate(R.layout.fragment_addperson_list, container, false);
        final ListView listView = (ListView) rootView.findViewById(R.id.listView);
        
        Context ctx = getContext();
        DatabaseHelper dbHelper = new DatabaseHelper(ctx);
        
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        final String[] colNames = new String[] {"_id", "contact_server_id", "first_name", "last_name", "email", "contact_modified"};
        Cursor cursor = null;
        final List<ContactAdapter.ContactItem> items = new ArrayList<>();
        // With a null or empty array, the else branch queries all rows without a where clause.
        if ((excludedIds != null) && (excludedIds.length != 0))
        {
            StringBuilder builder = new StringBuilder();
            for (int ix=0; ix < excludedIds.length; ix++)
            {
                // Each id is quoted by sqlEscapeString and the ids are joined with commas; for ids
                // {"7","9"} the clause becomes contact_server_id not in ('7','9'). A null element
                // turns into the text "null" through String.valueOf.
                String value = DatabaseUtils.sqlEscapeString(String.valueOf(excludedIds[ix]));
                builder.append(value);
                if (ix < excludedIds.length - 1)
                {
                    builder.append(",");
                }
            }
            
            final String whereClause = String.format(
                "%s not in (%s)",
                "contact_server_id",
                builder.toString()
            );
            
            cursor = db.query(
                "contact",
                colNames,
                whereClause,
                null,
                null,
                null,
                null
            );
        }
        else
        {
            cursor = db.query(
                "contact",
                colNames,
                null,
                null,
                null,
                null,
                null
            );
        }
        
        // moveToFirst is false for an empty result, so items stays empty and the list shows no
        // rows.
        if (cursor.moveToFirst())
        {
            do
            {
                Contact contact = AlarmDao.readContact(cursor);
                StringBuilder builder = new StringBuilder();
                // The name is the first name followed by a space when it is non-empty, then the
                // last name. "Ann"/"Lee" gives "Ann Lee", "Ann"/null gives "Ann " with a trailing
                // space, and two empty names give "".
                builder.append(
                    (contact.firstName != null) && !contact.firstName.isEmpty() ? contact.firstName + " " : ""
                ).append(
                    ((contact.lastName != null) && !contact.lastName.isEmpty()) ?contact.lastName : ""
                );
                final String name = builder.toString();
                
                ContactAdapter.ContactItem item = new ContactAdapter.ContactItem();
                // The server id is stored rather than _id, matching the ids excluded above and the
                // ids handed to the listener.
                item.contactId = contact.serverId;
                item.displayName = name;
                item.selected = false;
                
                items.add(item);
            } while (cursor.moveToNext());
        }
        // All rows have been copied into items by this point, so the adapter does not depend on
        // the cursor.
        cursor.close();
        
        adapter = new ContactAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ContactAdapter.ContactItem item = adapter.getItem(position);
                if (item == null)
                {
                    return;
                }
                
                // The flag is flipped on the adapter's own item, and notifyDataSetChanged redraws
                // the rows so the checkbox follows it.
                item.selected = !item.selected;
                adapter.notifyDataSetChanged();
            }
        });

        Button buttonOk = (Button) rootView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ArrayList<String> contactIds = new ArrayList<>();
                // Every adapter position is checked, so the ids come out in list order.
                for (int index = 0; index < adapter.getCount(); index++)
                {
                    final ContactAdapter.ContactItem currentItem = adapter.getItem(index);
                    if ((currentItem != null) && currentItem.selected)
                    {
                        contactIds.add(currentItem.contactId);
                    }
                }
                
                // The listener is called only when at least one contact is ticked; otherwise the
                // dialog just closes.
                if ((selectionListener != null) && (!contactIds.isEmpty()))
                {
                    String[] ids = new String[contactIds.size()];
                    contactIds.toArray(ids);
                    
                    selectionListener.onContactsSelected(contactListId, ids);
                }
                
                dismiss();
            }
        });

        Button buttonCancel = (Button) rootView.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        
        // getDialog is null when the fragment is not shown as a dialog, and in that case no title
        // is set.
        if (this.getDialog() != null)
        {
            this.getDialog().setTitle(getResources().getText(R.string.button_title_add_contact_to_list).toString());
        }
        
        return rootView;
    }
    
    @Override
    public final void onDetach()
    {
        super.onDetach();
        // The listener is dropped when the fragment detaches, so it must be set again if the
        // fragment is attached anew.
        selectionListener = null;
    }
    
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
    }
    
}
