/*
 * Binds each row of a contact cursor to a person_row view and shows the person's first and last
 * name in one text field.
 */
package app.contacts2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.database.AlarmDao;
import app.database.Contact;
import eu.quatelor.sas.client.R;

/**
 * A cursor adapter providing a list for persons.
 *
 */
public final class PersonCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;

    public PersonCursorAdapter(Context context, Cursor c) {
        super(context, c, 0);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.person_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Contact person = AlarmDao
                .readContact(cursor);

        TextView tv = view.findViewById(R.id.personName);
        StringBuilder sb = new StringBuilder();
        if (person.firstName != null && !person.firstName.isEmpty()) {
            sb.append(person.firstName + " ");
        }
        if (person.lastName != null && !person.lastName.isEmpty()) {
            sb.append(person.lastName);
        }
        tv.setText(sb.toString());
    }
}
