package app.assistance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.quatelor.sas.client.R;

import java.util.List;

/**
 * The list adapter class that is used to show contact members with their phone numbers.
 */
public final class ContactAdapter extends ArrayAdapter<ContactMember> {
    public LayoutInflater inflater;
    public List<ContactMember> members;

    /**
     * Creates a new adapter for the given context (activity) for the given list of
     * contact members.
     *
     * @param context  The application's context.
     * @param list The list of contact members to be shown.
     */
    public ContactAdapter(Context context, List<ContactMember> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.members = list;
    }

    /**
     * Returns the row view for the given position. A new row is inflated when no view is
     * given; otherwise the {@link ContactViewHolder} stored in the given view's tag is reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder cache = null;

        if (convertView == null) {
            // Rows are inflated without attaching to the parent; the list view attaches them
            // itself.
            convertView = inflater.inflate(R.layout.call_contact_item, parent, false);
            cache = new ContactViewHolder(convertView);
        } else {
            // A reused view always carries the holder set as its tag by the holder's constructor.
            cache = (ContactViewHolder) convertView.getTag();
        }

        // Get the current item
        ContactMember member = members.get(position);

        String fullName = null;

        // An empty first name is treated like a missing one, so no leading space appears.
        if (member.getFirstName() != null && !member.getFirstName().isEmpty()) {
            fullName = member.getFirstName();
        }
        String name = "";
        // The middle name is only shown when a last name exists, e.g. "Jan" + "van " + "Dijk"
        // gives "Jan van Dijk".
        if (member.getLastName() != null) {
            if (member.getMiddleName() != null && !member.getMiddleName().isEmpty()) {
                name += member.getMiddleName() + " ";
            }
            name += member.getLastName();
        }
        // With no first name the result is just the middle and last part, or an empty string.
        if (fullName != null) {
            fullName = fullName + " " + name;
        } else {
            fullName = name;
        }

        cache.nameText.setText(fullName);

        // A member without phones shows the unknown-number text, so a recycled row does not keep
        // the previous member's number.
        if (member.getPhones() != null && !member.getPhones().isEmpty()) {
            // Only the first phone of the member is shown.
            ContactPhone phone = member.getPhones().get(0);

            if (phone.getDial() != null && !phone.getDial().isEmpty()) {
                cache.phoneText.setText(phone.getDial());
            } else {
                cache.phoneText.setText(R.string.label_assistance_phonenumber_unknown);
            }
        } else {
            cache.phoneText.setText(R.string.label_assistance_phonenumber_unknown);
        }

        return cache.root;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows so getView is never called.
        return members != null ? members.size() : 0;
    }

    public static final class ContactViewHolder {
        public final View root;
        public final TextView nameText;
        public final TextView phoneText;

        public ContactViewHolder(View _root) {
            root = _root;
            nameText = (TextView) root.findViewById(R.id.name_text);
            phoneText = (TextView) root.findViewById(R.id.phone_text);
            // Storing the holder as tag lets getView reuse it for recycled rows.
            root.setTag(this);
        }
    }

}
