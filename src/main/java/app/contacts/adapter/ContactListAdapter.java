/*
 * Adapts a list of ContactListContact objects for an Android list view: rows whose contact has a
 * null id are drawn with a header layout, and all others with an item layout showing the contact's
 * name and four channel icons. The positions map is filled once in the constructor and gives each
 * contact its index in that list, which getItemId returns as a stable id. getView tags every row
 * with its contact, so the contact can be read back from the view.
 */
package app.contacts.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.dorrivik.service2.model.ContactListContact;
import eu.quatelor.sas.client.R;

import java.util.HashMap;
import java.util.List;


public final class ContactListAdapter extends ArrayAdapter<ContactListContact>
{
    public LayoutInflater inflater;
    /**
     * Keys are contacts, so lookups depend on ContactListContact's equals and hashCode; if two
     * equal contacts are in the list, the later index overwrites the earlier one. It is filled
     * only in the constructor.
     */
    public HashMap<ContactListContact, Integer> positions = new HashMap<>();

    public ContactListAdapter(Context context, List<ContactListContact> data, LayoutInflater inflater)
    {
        // R.layout.contact_item is passed as the default resource, but getView below inflates its
        // own layouts instead.
        super(context, R.layout.contact_item, data);
        this.inflater = inflater;

        for (int i = 0; i < data.size(); i++)
        {
            positions.put(data.get(i), i);
        }
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is the index the contact held in the constructor's list, looked up through the
        // contact itself, so it stays with the contact rather than the row: a contact that was at
        // index 3 but is shown at position 0 gives getItemId(0) = 3. Positions outside
        // 0..positions.size()-1 give -1.
        return (position >= 0 && position < positions.size()) ? (long) positions.get(getItem(position)) : -1;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        View viewToAdd;
        ContactListContact contactContact = this.getItem(position);

        // A null id marks a header row; convertView is ignored, so a fresh view is inflated on
        // every call.
        if (contactContact.getId() == null)
        {
            viewToAdd = inflater.inflate(R.layout.contact_list_header_xhome, parent, false);
        }
        else
        {
            viewToAdd = inflater.inflate(R.layout.contact_list_item_xhome, parent, false);
        }

        viewToAdd.setTag(contactContact);

        // Header rows get no further binding; only real contacts have their name, background and
        // icons set.
        if (contactContact.getId() != null)
        {
            String displayName = (contactContact.getFirstName() != null && contactContact.getFirstName().length() > 0) ? contactContact.getFirstName() : "";
            // Joins first and last name with a space and trims, so missing parts leave no stray
            // spaces: first null and last "Doe" gives " Doe", then "Doe"; both missing gives an
            // empty string.
            displayName = ((contactContact.getLastName() != null && contactContact.getLastName().length() > 0) ? new StringBuilder(displayName).append(" ").append(contactContact.getLastName()) : new StringBuilder(displayName)).toString().trim();

            // Selected and unselected rows get two different fixed background color ints.
            if (contactContact.isSelected())
            {
                viewToAdd.setBackgroundColor(-1381654);
            }
            else
            {
                viewToAdd.setBackgroundColor(-3487030);
            }

            TextView nameView = viewToAdd.findViewById(R.id.contacts_grid_text);
            nameView.setText(displayName);

            ImageView emailImageView = viewToAdd.findViewById(R.id.contacts_grid_icon_email);

            // Each channel icon keeps the same drawable in both branches; only the tint changes,
            // theme color when the channel is on and medium gray when off, blended with MULTIPLY
            // against the drawable's own colors.
            if (contactContact.isEmail())
            {
                emailImageView.setColorFilter(getContext().getColor(R.color.primaryThemeColor), PorterDuff.Mode.MULTIPLY);
                emailImageView.setImageResource(R.drawable.icon_email_unsel);
            }
            else
            {
                emailImageView.setColorFilter(getContext().getColor(R.color.mediumGray), PorterDuff.Mode.MULTIPLY);
                emailImageView.setImageResource(R.drawable.icon_email_unsel);
            }

            ImageView pushImageView = viewToAdd.findViewById(R.id.contacts_grid_icon_push);

            if (contactContact.isPush())
            {
                pushImageView.setColorFilter(getContext().getColor(R.color.primaryThemeColor), PorterDuff.Mode.MULTIPLY);
                pushImageView.setImageResource(R.drawable.icon_push_unsel);
            }
            else
            {
                pushImageView.setColorFilter(getContext().getColor(R.color.mediumGray), PorterDuff.Mode.MULTIPLY);
                pushImageView.setImageResource(R.drawable.icon_push_unsel);
            }

            ImageView smsImageView = viewToAdd.findViewById(R.id.contacts_grid_icon_sms);

            if (contactContact.isSms())
            {
                smsImageView.setColorFilter(getContext().getColor(R.color.primaryThemeColor), PorterDuff.Mode.MULTIPLY);
                smsImageView.setImageResource(R.drawable.icon_sms_unsel);
            }
            else
            {
                smsImageView.setColorFilter(getContext().getColor(R.color.mediumGray), PorterDuff.Mode.MULTIPLY);
                smsImageView.setImageResource(R.drawable.icon_sms_unsel);
            }

            ImageView voiceIconButton = viewToAdd.findViewById(R.id.contacts_grid_icon_call);

            // Same on/off tinting as the other channels, here for the call icon driven by isVoice.
            if (contactContact.isVoice())
            {
                voiceIconButton.setColorFilter(getContext().getColor(R.color.primaryThemeColor), PorterDuff.Mode.MULTIPLY);
                voiceIconButton.setImageResource(R.drawable.icon_call_unsel);
            }
            else
            {
                voiceIconButton.setColorFilter(getContext().getColor(R.color.mediumGray), PorterDuff.Mode.MULTIPLY);
                voiceIconButton.setImageResource(R.drawable.icon_call_unsel);
            }
        }

        return viewToAdd;
    }
}
