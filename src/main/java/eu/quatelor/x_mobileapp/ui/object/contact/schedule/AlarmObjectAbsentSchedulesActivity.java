/*
 * Shows a contact's absence schedule screen with the contact's phone numbers, for the list data
 * handed in through the base-class model. initialize takes that list data and the contact member;
 * only when the list has a label does it title the screen with a resource string plus the alarm
 * session reference, look up the contact by that label as server id and read its rows from
 * contact_phones, and otherwise it closes. createRequest chains requests on serviceClient: a
 * SetHolidayInfoRequest is answered with an AlarmContactDetailRequest for the same label, whose
 * result replaces the list data. The options menu can open EditContactActivity, and
 * ContactPhoneAdapter renders the phone rows.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.database.AlarmDao;
import app.database.Contact;
import app.database.ContactPhone;
import app.database.DatabaseManager;

import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.EditContactActivity;

import androidx.core.view.MenuCompat;

import app.request.AlarmContactDetailRequest;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetHolidayInfoRequest;

import app.session.PushPreferences;


import java.util.ArrayList;
import java.util.List;

import app.result.HolidayInfoResult;

import base.BaseActivity;

public class AlarmObjectAbsentSchedulesActivity extends BaseActivity
        implements RequestFactory, AdapterView.OnItemClickListener {

    /**
     * Its label serves as the contact's server id for the contact lookup, the detail request and
     * the edit screen.
     */
    public HolidayInfoResult listExtras;
    /**
     * Stays null when neither saved state nor the intent carries it, and is passed on unchanged to
     * the edit screen.
     */
    public ContactMember contactMember;

    public RequestDispatcher serviceClient;

    public boolean loaded = false;

    @Override
    public void initialize(Bundle savedInstanceState) {
        // The list data comes from the model extra read by the base class. The contact member,
        // by contrast, is restored from saved state first and from intent extras second.
        listExtras = (HolidayInfoResult)model;

        if(null != savedInstanceState) {
            contactMember = savedInstanceState.getParcelable("contactMember");
        }
        else {
            Intent intent = getIntent();
            // Each level is null-checked, so a missing intent or extras bundle leaves
            // contactMember null rather than failing.
            if(null != intent) {
                Bundle extras = intent.getExtras();
                if(null != extras) {
                    contactMember = extras.getParcelable("contactMember");
                }
            }
        }

        // Without list data or a label there is nothing to look up, so the screen closes.
        if (null != listExtras && listExtras.label != null) {
            // The title reads PushPreferences.alarmSession.details, so a session with details must
            // be present when this branch runs.
            setLayoutWithTitle(
                    R.layout.activity_alarm_object_absent_schedules,
                    getResources().getString(R.string.cl)
                            + PushPreferences.alarmSession.details.getReference());

            new DatabaseManager(this).database.query("absentschedule",
                    new String[]{"_id", "schedule_id", "schedule_start", "schedule_end"},
                    null, null, null, null, "schedule_start");

            AlarmDao dao = new AlarmDao(this, 1);
            // The label is the only server id queried, and the first row is read after
            // moveToFirst, so the contact must already be stored locally.
            Cursor cursor = dao.queryContactsByServerIds(new String[]{listExtras.label});
            cursor.moveToFirst();
            Contact contact = AlarmDao.readContact(cursor);

            TextView titleView = (TextView) findViewById(R.id.contactName);

            String contactId = contact.serverId;
            // Phones are matched on the contact's server id and their columns are read by position
            // below.
            Cursor phoneCursor = dao.database.query("contact_phones", dao.alarmColumns,
                    "phone_contact_id = ? ", new String[]{contactId}, null, null, null, null);
            ArrayList<ContactPhone> phones = new ArrayList<>();
            // A fresh cursor sits before its first row, so moveToNext visits every row; zero rows
            // leave the list empty.
            while (phoneCursor.moveToNext()) {
                ContactPhone phone = new ContactPhone();
                phoneCursor.getLong(0);
                // Columns 1 to 4 map to service id, contact id, description and dial in that
                // order.
                phone.serviceId = phoneCursor.getString(1);
                phone.contactId = phoneCursor.getString(2);
                phone.description = phoneCursor.getString(3);
                phone.dial = phoneCursor.getString(4);
                // Column 5 is read twice, once as text for type and once as an int for
                // priority.
                phone.type = phoneCursor.getString(5);
                phone.priority = phoneCursor.getInt(5);
                phones.add(phone);
            }
            new ContactPhoneAdapter(this, phones);
            throw null;
        }
        else
            finish();
    }

    @Override
    public ApiRequest createRequest(final ApiRequest requestMessage) {
        // A holiday update is followed by a fresh contact detail request for the same label.
        if(requestMessage instanceof SetHolidayInfoRequest) {
            return new AlarmContactDetailRequest(
                    listExtras.label);
        }
        else if(requestMessage instanceof AlarmContactDetailRequest) {
            final AlarmContactDetailRequest castRequest = (AlarmContactDetailRequest) requestMessage;

            // The detail result replaces the list data held by this screen.
            listExtras = castRequest.result;
            // The result is stored in model as well, so that initialize sees the fresh data.
            model = listExtras;
            throw null;
        }

        // Any other request gets no follow-up.
        return null;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.remove) {
            throw null;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == R.id.listView) {
            AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
            int position = contextMenuInfo.position;
            throw null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base result is returned unchanged; group dividers are turned on and the edit item is
        // hidden whenever the menu contains it.
        boolean result = super.onCreateOptionsMenu(menu);
        MenuCompat.setGroupDividerEnabled(menu, true);

        MenuItem editContact = menu.findItem(R.id.itemEditContact);
        if (editContact != null) {
            editContact.setVisible(false);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The label is passed as the contact id extra and contactMember as a parcelable; other
        // items return false without reaching the base class.
        if (itemId == R.id.itemEditContact) {
            Intent intent = new Intent(this, EditContactActivity.class);
            intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", listExtras.label);
            intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", (Parcelable) contactMember);

            this.startActivity(intent);
            return true;
        } else
            return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != serviceClient) {
            serviceClient.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dispatcher is created only once, so later resumes keep the instance that onPause
        // detached.
        if (null == serviceClient) {
            this.serviceClient = new RequestDispatcher(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        throw null;
    }

    /**
     * Array adapter over the phone list; the list is also kept in its own field so getView can
     * read entries by position.
     */
    public final class ContactPhoneAdapter extends ArrayAdapter<ContactPhone> {
        public final Activity activity;
        public final List<ContactPhone> phones;
        
        public ContactPhoneAdapter(Activity activity, List<ContactPhone> phones) {
            super(activity, R.layout.contact_phone_row, phones);
            this.activity = activity;
            this.phones = phones;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Each call inflates a new row from contact_phone_row.
            View rowView = inflater.inflate(R.layout.contact_phone_row, null, true);
            TextView phoneTextView = (TextView)rowView.findViewById(R.id.phoneTextView);
            TextView descriptionTitle = (TextView)rowView.findViewById(R.id.descriptionTitle);
            // Each row shows the phone's description, not its dial number.
            phoneTextView.setText(phones.get(position).description);

            // Only the first row shows the heading, in plural when there is more than one phone.
            // Example: with three phones row 0 shows contact_phone_numbers and rows 1 and 2 hide
            // it; a single phone shows contact_phone_number.
            if(0 == position) {
                descriptionTitle.setVisibility(View.VISIBLE);
                
                if(phones.size() > 1) {
                    descriptionTitle.setText(R.string.contact_phone_numbers);   
                }
                else {
                    descriptionTitle.setText(R.string.contact_phone_number);
                }   
            }
            else { 
                descriptionTitle.setVisibility(View.GONE);
            }

            return rowView;
        }
    }
}
