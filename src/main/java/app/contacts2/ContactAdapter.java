/*
 * Binds a list of contact items to list rows, each row showing the item's display name next to a
 * checkbox that mirrors its selected flag. The adapter only reads the flag; in the contact picker,
 * row clicks toggle it and then refresh the list.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import eu.quatelor.sas.client.R;

import java.util.List;

public final class ContactAdapter extends ArrayAdapter<ContactAdapter.ContactItem>
{
    public final List<ContactItem> contacts;
    public final LayoutInflater inflater;
    
    public ContactAdapter(Context context, List<ContactItem> contacts)
    {
        super(context, 0, contacts);
        // The same list is given to the superclass, so getItem(position) and
        // contacts.get(position) return the same object, and changes made through either show up
        // in getView.
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }
    
    @NonNull
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A row is inflated only when there is no recycled view; recycled rows are rebound
            // below, so every displayed field must be set on each call.
            convertView = this.inflater.inflate(R.layout.add_person_row, null);
        }
        ContactItem item = this.contacts.get(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.personName);
        // The checkbox does not take taps itself, so selection is changed through the list's item
        // click handling, and the box only reflects item.selected.
        checkBox.setClickable(false);
        ((TextView) convertView.findViewById(R.id.personNameTextView)).setText(item.displayName);
        checkBox.setChecked(item.selected);
        checkBox.setTag(item);
        return convertView;
    }
    
    /**
     * Holds one row's data: contactId is the contact's server id, displayName is the text shown,
     * and selected records the user's choice.
     */
    public final static class ContactItem
    {
        public String contactId;
        public String displayName;
        public boolean selected;
        
        public ContactItem()
        {
        
        }
    }
}
