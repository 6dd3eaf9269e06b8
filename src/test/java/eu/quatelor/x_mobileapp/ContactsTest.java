/*
 * Robolectric tests drive the contacts screens of an object, starting on the object's detail
 * screen and going through its Actions page to the contacts overview with its tabbed lists. From
 * there they exercise list editing, person details, contact edits, invitations and absences. Each
 * test checks its outcome in three places: the screen state, the backend's live JSON (read through
 * reflection), and the REST service or the absence rows stored on the device. `contactsOfHome` or
 * `contactsFrom` must run before the tab, person and absence helpers, since those read fragments
 * that exist only once the overview has loaded. Waits go through `runUntil`, and the main looper
 * is idled after dialog clicks so that queued callbacks run.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.contacts2.ContactListFragment;
import app.contacts2.ContactPagerFragment;
import app.contacts2.ContactPickerFragment;
import app.database.ContactListDao;
import app.result.HolidayInfoResult;
import app.ui.absent.AbsentSchedulesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.woxthebox.draglistview.DragListView;
import contacts.ContactDetailsFragment;
import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactListMember;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectHolidaysActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactListDetailContainerActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.EditContactActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.EditContactMethodsActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The contacts of an object (lists, persons, details, edits, invites, absences), reached
 * from the object's detail screen, against the stand-in backend (anna's object 1001: lists "Key
 * holders" Peter, Maria and "Neighbours" Kees; Peter has one holiday, Maria is invited).
 */
public class ContactsTest extends AppTest {

    /**
     * Formats epoch seconds as a day in the default locale. The value is multiplied by 1000
     * because `Date` takes milliseconds, so 1909440000 becomes 1909440000000. Comparing whole days
     * keeps the assertions free of time-of-day differences.
     */
    private static String day(long seconds) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Returns now shifted by whole days, with the time of day kept. A negative count goes back in
     * time, and `Calendar.add` rolls over month and year ends, so 10 days from the 25th lands in
     * the next month.
     */
    private static Calendar daysFromNow(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** Sets the date of the date picker dialog on top and presses its OK button. */
    private static void pickDate(Calendar date) {
        // The picker must be the most recent dialog, so the click that opens it has to come right
        // before this call.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Only the positive button hands the date to the screen's listener; updating the picker
        // alone changes nothing in the screen.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the callbacks posted by the click, so the screen has applied the date before
        // the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Anna's object 1001 (Home): objects list, its detail screen, the Actions page, Contacts. */
    private ContactsOverviewFragmentActivity contactsOfHome() {
        return contactsFrom(homeDetail());
    }

    /** The detail screen's Actions page, Contacts (lists loaded). */
    private ContactsOverviewFragmentActivity contactsFrom(ObjectDetailNavigationActivity detail) {
        // Tabs are matched by their localized title rather than by position. There is no break,
        // and if no title matches, nothing is selected and the wait below never succeeds.
        for (int i = 0; i < detail.mTabLayout.getTabCount(); i++) {
            if (app.getString(R.string.function_actions).equals(detail.mTabLayout.getTabAt(i).getText())) {
                detail.mTabLayout.getTabAt(i).select();
            }
        }
        // The Actions page fills in after selection, so the button can be missing or hidden at
        // first.
        runUntil(() -> detail.findViewById(R.id.action_contacts) != null
                && detail.findViewById(R.id.action_contacts).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.action_contacts).performClick();
        // The overview is the screen that the contacts button started.
        ContactsOverviewFragmentActivity contacts = open(detail, ContactsOverviewFragmentActivity.class);
        ViewPager pager = contacts.findViewById(R.id.container);
        // More than one page means the list tabs have arrived in addition to the all-contacts tab,
        // so the lists have loaded.
        runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        return contacts;
    }

    private static ContactPagerFragment pagerOf(ContactsOverviewFragmentActivity contacts) {
        // The pager fragment is registered under the tag "Fragment". If it is not attached, this
        // returns null and callers fail when they dereference it.
        return (ContactPagerFragment) contacts.getSupportFragmentManager().findFragmentByTag("Fragment");
    }

    /** The list tab at the position, shown and laid out. */
    private static ContactListFragment listTab(ContactsOverviewFragmentActivity contacts, int position, int rows) {
        ContactPagerFragment pager = pagerOf(contacts);
        // Selecting the page first lets the pager create and attach the tab's view.
        pager.pager.setCurrentItem(position);
        ContactListFragment tab = (ContactListFragment) pager.pagerAdapter.getItem(position);
        // `dragListView` stays null until the tab's view exists, so it is checked before the row
        // count. Waiting for the exact row count also ensures the rows are laid out before callers
        // read or touch them.
        runUntil(() -> tab.dragListView != null && tab.dragListView.getRecyclerView().getChildCount() == rows);
        return tab;
    }

    /**
     * Gives the centre of `child` in `parent`'s coordinates, which is what touch events dispatched
     * to `parent` expect. For example, with the parent at (0,100) and a child at (10,150) of size
     * 40x20, the result is (30,60).
     */
    private static float[] centre(View parent, View child) {
        int[] origin = new int[2];
        int[] at = new int[2];
        parent.getLocationOnScreen(origin);
        child.getLocationOnScreen(at);
        return new float[]{at[0] - origin[0] + child.getWidth() / 2f, at[1] - origin[1] + child.getHeight() / 2f};
    }

    /** A finger on the row's drag handle moved onto another row and lifted. */
    private static void drag(DragListView list, int from, int to) {
        RecyclerView rows = list.getRecyclerView();
        // The press starts on the row's drag handle, because rows here are dragged by their
        // handle.
        float[] start = centre(list, rows.getChildAt(from).findViewById(R.id.drag_handle));
        float[] end = centre(list, rows.getChildAt(to));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        // Ten moves, 20 ms apart, let the drag library track the finger step by step. The target
        // is 2 px past the centre of the destination row, so it crosses into that row. For
        // example, with start y 30 and end y 130, step 5 gives 30 + 102*5/10 = 81 and step 10
        // gives 132.
        for (int step = 1; step <= 10; step++) {
            float y = start[1] + (end[1] + 2 - start[1]) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, start[0], y, 0));
            // Advancing the clock after each move runs the list's pending handlers and animations
            // between events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The release is at the final move position, so the drop lands on the target row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, start[0], end[1] + 2, 0));
    }

    /**
     * Builds the full names in the fragment's item order, each followed by "|", for example
     * "A|B|"; an empty list gives "". It reads the data order, which can change before the
     * recycler has redrawn.
     */
    private static String names(ContactListFragment tab) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tab.contactItems.size(); i++) {
            names.append(tab.contactItems.get(i).second.contact.getFullName()).append('|');
        }
        return names.toString();
    }

    /** The detail screen of a person, opened by a tap on the person in the all-contacts tab. */
    private ContactListDetailContainerActivity openPerson(ContactsOverviewFragmentActivity contacts, String name) {
        // Page 0 is the all-contacts tab; selecting it makes sure its `ListView` exists.
        pagerOf(contacts).pager.setCurrentItem(0);
        ListView persons = contacts.findViewById(android.R.id.list);
        runUntil(() -> persons.getAdapter() != null && persons.getAdapter().getCount() > 0);
        // Every row whose name matches is tapped, since the loop does not stop. If no row matches,
        // nothing starts and `open` below fails.
        for (int i = 0; i < persons.getAdapter().getCount(); i++) {
            if (text(row(persons, i), R.id.personName).equals(name)) {
                tap(persons, i);
            }
        }
        return open(contacts, ContactListDetailContainerActivity.class);
    }

    /** The absences stored on the device: start-end-server id of each row, by start. */
    private String storedAbsences() {
        // Columns are read by index: 2 is the start, 3 is the end and 1 is the server id. A row
        // therefore shows as "1909440000-1910649600-1001-P1-H1|". The try block closes the cursor
        // before the DAO itself is closed.
        ContactListDao dao = new ContactListDao(app, 0);
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = dao.queryAll()) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getLong(2)).append('-').append(cursor.getLong(3)).append('-').append(cursor.getString(1)).append('|');
            }
        }
        dao.close();
        return rows.toString();
    }

    /** The stand-in backend's data as it is now. */
    private JsonObject serverData() throws ReflectiveOperationException {
        // Reflection reaches the server object's private `data` field. `Field.get` returns the
        // live object rather than a snapshot, so changes made to it are seen by later requests.
        Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    /** A person of object 1001 as the stand-in backend holds it now, or null. */
    private JsonObject personOnServer(String id) throws ReflectiveOperationException {
        // Persons are grouped by object id, here "1001", and matched on their "Id" member. The
        // first match is returned, and null when there is none.
        for (JsonElement person : serverData().getAsJsonObject("contactPersons").getAsJsonArray("1001")) {
            if (person.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return person.getAsJsonObject();
            }
        }
        return null;
    }

    /** The absence list of Peter (object 1001), opened from his detail screen's menu. */
    private ActivityController<AlarmObjectNewAbsentSchedulesActivity> absenceListOfPeter() {
        // The person with id 1001-P1 is expected to have exactly one stored absence, which the
        // wait below relies on.
        ContactListDetailContainerActivity peter = openPerson(contactsOfHome(), "Peter Jansen");
        RoboMenu menu = new RoboMenu(peter);
        // The menu is built by hand so that the visibility of the absences item can be asserted
        // before it is clicked.
        peter.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.itemAbsences).isVisible());
        shadowOf(peter).clickMenuItem(R.id.itemAbsences);
        // The controller rather than the activity is returned, so a test can pause and resume the
        // list. `setup()` runs create, start and resume.
        ActivityController<AlarmObjectNewAbsentSchedulesActivity> list = Robolectric.buildActivity(
                AlarmObjectNewAbsentSchedulesActivity.class, shadowOf(peter).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.absent_listview);
        // The single row is that person's one stored absence.
        runUntil(() -> rows.getChildCount() == 1);
        return list;
    }

    /** The days the old holiday editor shows for a holiday from start to end. */
    private String holidayShown(Calendar start, Calendar end) {
        HolidayInfo holiday = new HolidayInfo();
        // Dates are passed as epoch seconds cast to int, which holds values only up to
        // `Integer.MAX_VALUE` seconds.
        holiday.setStartDate((int) (start.getTimeInMillis() / 1000));
        holiday.setEndDate((int) (end.getTimeInMillis() / 1000));
        AlarmObjectHolidaysActivity editor = launch(AlarmObjectHolidaysActivity.class, new Intent(app, AlarmObjectHolidaysActivity.class)
                .putExtra("holiday_info", (Parcelable) holiday).putExtra("reference", "Object 1001").putExtra("position", 0));
        // Returns "start|end" in the `day` format, taken from the editor's calendars after it has
        // launched.
        return day(editor.startCalendar.getTimeInMillis() / 1000) + "|" + day(editor.endCalendar.getTimeInMillis() / 1000);
    }

    /** A screen started for a result, and its result handed back to the screen that asked. */
    private static final class StartedForResult {
        /**
         * Captures the intent of the activity started for a result at construction time. It must
         * therefore be built right after the click that started that activity and before any other
         * start-for-result.
         */
        final Activity from;
        final Intent intent;

        StartedForResult(Activity from) {
            this.from = from;
            this.intent = shadowOf(from).getNextStartedActivityForResult().intent;
        }

        void deliver(Activity to) {
            // The code and data that the target screen set are fed to the origin's result
            // handling. Call this only after the target has set its result, for example after its
            // save click.
            shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        }
    }

    @Test
    public void theContactsOfAnObjectOpenFromItsDetailScreen() {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ViewPager pager = contacts.findViewById(R.id.container);
        // Page 0 is the all-contacts tab, followed by one page per list in the order served.
        assertEquals("All contacts|Key holders|Neighbours", pager.getAdapter().getPageTitle(0) + "|"
                + pager.getAdapter().getPageTitle(1) + "|" + pager.getAdapter().getPageTitle(2));
        ListView persons = contacts.findViewById(android.R.id.list);
        // Three persons are listed, one for each person of the object.
        runUntil(() -> persons.getAdapter() != null && persons.getAdapter().getCount() == 3);
        assertEquals("Peter Jansen", text(row(persons, 0), R.id.personName));
        // The row count passed to `listTab` must match the list's member count, or the wait never
        // ends.
        assertEquals("Peter Jansen|Maria de Vries|", names(listTab(contacts, 1, 2)));
        assertEquals("Kees Bakker|", names(listTab(contacts, 2, 1)));
    }

    @Test
    public void listMembersAreAddedReorderedRemovedAndSavedInTheirNewOrder() {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactPagerFragment pager = pagerOf(contacts);
        ContactListFragment keyHolders = listTab(contacts, 1, 2);
        // The add item belongs to list tabs and is visible on them.
        assertTrue(shadowOf(contacts).getOptionsMenu().findItem(R.id.itemAdd).isVisible());

        // add Kees through the picker
        shadowOf(contacts).clickMenuItem(R.id.itemAdd);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by its fragment tag after the menu click has been processed.
        ContactPickerFragment picker = (ContactPickerFragment) contacts.getSupportFragmentManager().findFragmentByTag("contactlist_1");
        // `getThemeResId` is not public on the dialog context, so it is called through reflection
        // to check the dialog's style.
        assertEquals(R.style.CustomDialog, (int) ReflectionHelpers.callInstanceMethod(picker.getDialog().getContext(), "getThemeResId"));
        ListView persons = picker.getView().findViewById(R.id.listView);
        // Only one candidate is offered, namely the person who is not yet in this list.
        assertEquals(1, persons.getAdapter().getCount());
        persons.performItemClick(row(persons, 0), 0, 0);
        picker.getView().findViewById(R.id.buttonOk).performClick();
        // The new member shows as a third row once the picker has closed.
        runUntil(() -> keyHolders.dragListView.getRecyclerView().getChildCount() == 3);
        // Any unsaved change shows the edit bar with save and cancel.
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.editContainer).getVisibility());

        // Peter dragged below Kees, then Kees removed through the row's context menu
        drag(keyHolders.dragListView, 0, 2);
        runUntil(() -> names(keyHolders).startsWith("Maria"));
        // The long press records which row the context menu belongs to, so the remove item that
        // follows acts on row 1, the member added from the picker.
        keyHolders.dragListView.getRecyclerView().getChildAt(1).performLongClick();
        keyHolders.onContextItemSelected(new RoboMenuItem(R.id.remove));
        assertEquals("Maria de Vries|Peter Jansen|", names(keyHolders));
        // Besides the count, this waits until the first visible child is adapter position 0, so
        // that the tap below hits the first member.
        runUntil(() -> keyHolders.dragListView.getRecyclerView().getChildCount() == 2
                && keyHolders.dragListView.getRecyclerView().getChildAdapterPosition(keyHolders.dragListView.getRecyclerView().getChildAt(0)) == 0);

        // Maria's push flag off
        keyHolders.dragListView.getRecyclerView().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog push = (AlertDialog) ShadowDialog.getLatestDialog();
        push.getListView().performItemClick(null, 0, 0);
        push.getButton(Dialog.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        // A reload replaces `loadedResult`, so a change of reference shows the server's answer has
        // arrived.
        Object before = pager.loadedResult;
        contacts.findViewById(R.id.saveButton).performClick();
        runUntil(() -> pager.loadedResult != before);
        ContactList saved = pager.loadedResult.contactListsResponse.getContactLists().get(0);
        StringBuilder members = new StringBuilder();
        for (ContactListMember member : saved.getContactList()) {
            members.append(member.getId()).append(' ').append(member.getSort()).append(' ').append(member.getPush()).append('|');
        }
        // Each member is shown as id, sort index and push flag. The sort indexes follow the new
        // order, and only the toggled member has push off.
        assertEquals("1001-P2 0 false|1001-P1 1 true|", members.toString());
        // After saving, the edit bar is hidden again.
        assertEquals(View.GONE, contacts.findViewById(R.id.editContainer).getVisibility());
    }

    @Test
    public void aPersonOpensWithDetailsAndAbsencesThatAreChangedAndSaved() throws Exception {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactListDetailContainerActivity person = openPerson(contacts, "Peter Jansen");
        // The model's label carries the person's id.
        assertEquals("1001-P1", person.model.label);
        // Opening a person replaces the stored absences with that person's holidays.
        assertEquals("1909440000-1910649600-1001-P1-H1|", storedAbsences());

        // details: names and numbers, a tap on a number opens the dialer
        ContactDetailsFragment details = (ContactDetailsFragment) person.pagerAdapter.instantiateItem(person.viewPager, 0);
        assertEquals("Jansen", text(details.getView(), R.id.valLastName));
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.inviteButton).getVisibility());
        assertEquals(View.GONE, details.getView().findViewById(R.id.revokeButton).getVisibility());
        // With the permission granted, a tap dials directly and no permission request is shown.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ((ViewGroup) details.getView().findViewById(R.id.phoneList)).getChildAt(1).performClick();
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:+31 30 123 4567", shadowOf(person).getNextStartedActivity().getDataString());

        // absences: one added, the stored one removed, then saved
        person.viewPager.setCurrentItem(1);
        AbsentSchedulesFragment absences = (AbsentSchedulesFragment) person.pagerAdapter.instantiateItem(person.viewPager, 1);
        // The list starts with the one stored absence.
        runUntil(() -> absences.listView.getChildCount() == 1);
        // Adding opens two date pickers in turn, the first for the start day and the second for
        // the end day.
        absences.getView().findViewById(R.id.addButton).performClick();
        pickDate(daysFromNow(10));
        pickDate(daysFromNow(12));
        runUntil(() -> absences.listView.getChildCount() == 2);
        // Unsaved absence changes show their own save bar.
        assertEquals(View.VISIBLE, absences.getView().findViewById(R.id.editContainerButtons).getVisibility());
        absences.listView.getChildAt(1).findViewById(R.id.removeButton).performClick();
        runUntil(() -> absences.listView.getChildCount() == 1);
        absences.getView().findViewById(R.id.saveButton).performClick();

        // the server's answer, read again, replaces the stored rows: the new absence has an id now
        runUntil(() -> storedAbsences().endsWith("-1001-P1-H2|"));
        List<HolidayInfo> onServer = XmobileApplication.restService.getService().GetObjectContactHolidayInfos(
                "Direct", "G1", "1001", "1001-P1").execute().body();
        assertEquals(1, onServer.size());
        // A tolerance of 600 seconds absorbs the difference between the time the date was picked
        // and this second reading of now.
        assertEquals(daysFromNow(10).getTimeInMillis() / 1000, onServer.get(0).getStartDate(), 600);
        assertEquals(View.GONE, absences.getView().findViewById(R.id.editContainerButtons).getVisibility());
        // Saving absences keeps the person screen open.
        assertFalse(person.isFinishing());
    }

    @Test
    public void aPersonIsEditedWithANewPhoneAndANewPersonIsCreated() throws Exception {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactListDetailContainerActivity kees = openPerson(contacts, "Kees Bakker");
        // The edit item starts the edit screen with the person's current data.
        shadowOf(kees).clickMenuItem(R.id.itemEditContact);
        EditContactActivity edit = launch(EditContactActivity.class, shadowOf(kees).getNextStartedActivity());
        assertEquals("Bakker", ((EditText) edit.findViewById(R.id.contact_surname)).getText().toString());
        // `phoneView_1` is the second phone field, which lines up with index 1 of "Phones" on the
        // server.
        type(edit, R.id.phoneView_1, "+31 6 2222 3333");
        edit.findViewById(R.id.saveButton).performClick();
        runUntil(edit::isFinishing);
        assertEquals(app.getString(R.string.alert_message_contact_update), ShadowToast.getTextOfLatestToast());
        // The changed number is checked in the backend's data, not only on the screen.
        assertEquals("+31 6 2222 3333", personOnServer("1001-P3").getAsJsonArray("Phones").get(1).getAsJsonObject().get("Dial").getAsString());

        // a new person from the all-contacts tab, refused without a surname
        pagerOf(contacts).pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(contacts).getOptionsMenu().findItem(R.id.itemAddContact).isVisible());
        shadowOf(contacts).clickMenuItem(R.id.itemAddContact);
        EditContactActivity create = launch(EditContactActivity.class, shadowOf(contacts).getNextStartedActivity());
        type(create, R.id.contact_firstname, "Anne");
        type(create, R.id.phoneView_0, "+31 6 9999 0000");
        create.findViewById(R.id.saveButton).performClick();
        // A surname is required, and the save is refused with this toast while the screen stays
        // open.
        assertEquals("form.error.surname.required", ShadowToast.getTextOfLatestToast());
        type(create, R.id.contact_surname, "Mulder");
        create.findViewById(R.id.saveButton).performClick();
        runUntil(create::isFinishing);
        // The new person gets the next id in the object's sequence.
        JsonObject anne = personOnServer("1001-P4");
        assertEquals("Mulder", anne.get("LastName").getAsString());
        assertEquals("+31 6 9999 0000", anne.getAsJsonArray("Phones").get(0).getAsJsonObject().get("Dial").getAsString());
    }

    @Test
    public void aMembersContactMethodsAreChangedOnTheirOwnScreen() throws Exception {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactListFragment neighbours = listTab(contacts, 2, 1);
        // Tapping a member opens a dialog, and its neutral button leads to the contact-methods
        // screen.
        neighbours.dragListView.getRecyclerView().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditContactMethodsActivity methods = launch(EditContactMethodsActivity.class, shadowOf(contacts).getNextStartedActivity());
        SwitchCompat push = methods.findViewById(R.id.contact_enable_push);
        assertFalse(push.isChecked());
        push.setChecked(true);
        // Changing a switch shows the edit bar.
        assertEquals(View.VISIBLE, methods.findViewById(R.id.editContainer).getVisibility());
        methods.findViewById(R.id.saveButton).performClick();
        runUntil(methods::isFinishing);
        // Index 1 is the object's second list, and its first member is the one edited.
        JsonObject member = serverData().getAsJsonObject("contactLists").getAsJsonArray("1001")
                .get(1).getAsJsonObject().getAsJsonArray("Members").get(0).getAsJsonObject();
        // Both push and voice are on after the save.
        assertEquals("1001-P3 true true", member.get("Id").getAsString() + " " + member.get("Push") + " " + member.get("Voice"));
    }

    @Test
    public void aPersonIsInvitedAnInviteRevokedAndAPersonDeleted() throws Exception {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactListDetailContainerActivity peter = openPerson(contacts, "Peter Jansen");
        ContactDetailsFragment details = (ContactDetailsFragment) peter.pagerAdapter.instantiateItem(peter.viewPager, 0);
        details.getView().findViewById(R.id.inviteButton).performClick();
        ContactInviteActivity invite = launch(ContactInviteActivity.class, shadowOf(peter).getNextStartedActivity());
        assertEquals("Peter Jansen", text(invite.findViewById(android.R.id.content), R.id.to_name));
        // An incomplete address is rejected with a toast, and nothing is sent.
        type(invite, R.id.to_email, "peter@");
        invite.findViewById(R.id.saveButton).performClick();
        assertEquals(app.getString(R.string.validate_invalid_email), ShadowToast.getTextOfLatestToast());
        type(invite, R.id.to_email, "peter@example.com");
        type(invite, R.id.comment, "Welcome");
        invite.findViewById(R.id.saveButton).performClick();
        runUntil(invite::isFinishing);
        JsonObject invited = personOnServer("1001-P1");
        // The server marks the person with an invited state and records the address and name the
        // invite went to.
        assertEquals("invited peter@example.com Peter Jansen", invited.get("IS").getAsString() + " "
                + invited.get("InvitedEmail").getAsString() + " " + invited.get("InvitedName").getAsString());

        // Maria's open invitation is revoked
        ContactListDetailContainerActivity maria = openPerson(contacts, "Maria de Vries");
        details = (ContactDetailsFragment) maria.pagerAdapter.instantiateItem(maria.viewPager, 0);
        // A person with an open invitation shows revoke instead of invite.
        assertEquals(View.GONE, details.getView().findViewById(R.id.inviteButton).getVisibility());
        details.getView().findViewById(R.id.revokeButton).performClick();
        // Revoking is asynchronous, so the test waits for the success toast.
        runUntil(() -> app.getString(R.string.alert_message_contact_revoke_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        // Revoking removes the invitation state from the person.
        assertFalse(personOnServer("1001-P2").has("IS"));

        // Kees is deleted; his screen closes
        ContactListDetailContainerActivity kees = openPerson(contacts, "Kees Bakker");
        details = (ContactDetailsFragment) kees.pagerAdapter.instantiateItem(kees.viewPager, 0);
        details.getView().findViewById(R.id.deleteButton).performClick();
        // Deleting a person closes their screen once the server has answered.
        runUntil(kees::isFinishing);
        assertNull(personOnServer("1001-P3"));
    }

    @Test
    public void theAbsenceListOpensAnAbsenceAndAddsOneOnTheDetailScreen() throws Exception {
        ActivityController<AlarmObjectNewAbsentSchedulesActivity> controller = absenceListOfPeter();
        AlarmObjectNewAbsentSchedulesActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.absent_listview);
        // Tapping a row opens the detail of that absence.
        rows.getChildAt(0).performClick();
        AlarmObjectAbsentScheduleDetailsActivity stored = launch(AlarmObjectAbsentScheduleDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // The stored absence's days are shown in the `day` format.
        assertEquals(day(1909440000) + "|" + day(1910649600), stored.fromDateView.getText() + "|" + stored.toDateView.getText());
        stored.findViewById(R.id.cancelButton).performClick();

        list.findViewById(R.id.add_new_absent_schedule).performClick();
        AlarmObjectAbsentScheduleDetailsActivity added = launch(AlarmObjectAbsentScheduleDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        // Saving without picking anything, the first absence the server returns ends seven days
        // from today.
        added.findViewById(R.id.saveButton).performClick();
        runUntil(added::isFinishing);
        List<HolidayInfo> onServer = XmobileApplication.restService.getService().GetObjectContactHolidayInfos(
                "Direct", "G1", "1001", "1001-P1").execute().body();
        assertEquals(2, onServer.size());
        assertEquals(day(daysFromNow(7).getTimeInMillis() / 1000), day(onServer.get(0).getEndDate()));
        // Pausing and resuming the list makes it load again and show the new absence.
        controller.pause().resume();
        runUntil(() -> rows.getChildCount() == 2);
    }

    @Test
    public void deletingAnAbsenceEndsOnTheOldHolidayDetailWhereAHolidayIsAddedAndSaved() throws Exception {
        AlarmObjectNewAbsentSchedulesActivity list = absenceListOfPeter().get();
        ((RecyclerView) list.findViewById(R.id.absent_listview)).getChildAt(0).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the deletion, the flow ends on the older contact detail screen.
        AlarmObjectContactDetailActivity detail = open(list, AlarmObjectContactDetailActivity.class);
        assertEquals("Peter|+31 6 1111 2222", text(detail.findViewById(android.R.id.content), R.id.valFirstName) + "|" + detail.phoneNumberField.getText());
        // The only holiday is gone, so the detail lists none.
        assertEquals(0, detail.holidays.size());

        // Edit mode has to be on before holidays can be added.
        detail.findViewById(R.id.btnEdit).performClick();
        detail.findViewById(R.id.add_holiday).performClick();
        // This is built right after the add click, so it captures the editor's intent.
        StartedForResult editor = new StartedForResult(detail);
        AlarmObjectHolidaysActivity holidays = launch(AlarmObjectHolidaysActivity.class, editor.intent);
        Calendar start = daysFromNow(3);
        Calendar end = daysFromNow(5);
        // The editor's pickers are set directly; it has no dialog to go through.
        holidays.startPicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        holidays.endPicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        holidays.findViewById(R.id.btnSave).performClick();
        // Delivering the editor's result is what adds the holiday to the detail's list.
        editor.deliver(holidays);
        assertEquals(1, detail.holidays.size());

        detail.findViewById(R.id.btnSave).performClick();
        runUntil(detail::isFinishing);
        List<HolidayInfo> onServer = XmobileApplication.restService.getService().GetObjectContactHolidayInfos(
                "Direct", "G1", "1001", "1001-P1").execute().body();
        // The days sent match the days picked.
        assertEquals(day(start.getTimeInMillis() / 1000) + "|" + day(end.getTimeInMillis() / 1000),
                day(onServer.get(0).getStartDate()) + "|" + day(onServer.get(0).getEndDate()));
    }

    @Test
    public void aPersonWithoutAPhoneNumberIsSavedFromTheHolidayDetail() throws Exception {
        // Because the server data is live, `add` replaces this person's phones with an empty array
        // before the screens load.
        personOnServer("1001-P1").add("Phones", new JsonArray());
        AlarmObjectNewAbsentSchedulesActivity list = absenceListOfPeter().get();
        ((RecyclerView) list.findViewById(R.id.absent_listview)).getChildAt(0).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlarmObjectContactDetailActivity detail = open(list, AlarmObjectContactDetailActivity.class);
        // A person without a phone shows an empty number field.
        assertEquals("", detail.phoneNumberField.getText().toString());
        detail.findViewById(R.id.btnEdit).performClick();
        detail.findViewById(R.id.btnSave).performClick();
        // Saving still succeeds and closes the screen.
        runUntil(detail::isFinishing);
    }

    @Test
    public void cancelBringsBackTheListsAsLoaded() {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        ContactListFragment keyHolders = listTab(contacts, 1, 2);
        // Dragging row 0 onto row 1 swaps the two members.
        drag(keyHolders.dragListView, 0, 1);
        runUntil(() -> names(keyHolders).startsWith("Maria"));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.editContainer).getVisibility());
        // Cancel restores the order as loaded and hides the edit bar without saving.
        contacts.findViewById(R.id.cancelButton).performClick();
        assertEquals("Peter Jansen|Maria de Vries|", names(keyHolders));
        assertEquals(View.GONE, contacts.findViewById(R.id.editContainer).getVisibility());
    }

    @Test
    public void membersAreReorderedOnADeviceWhoseLanguageWritesOtherDigits() {
        Locale before = Locale.getDefault();
        // The Arabic locale changes the digits the platform writes. The `finally` block restores
        // the default even when the test fails, so later tests are not affected.
        Locale.setDefault(new Locale("ar"));
        try {
            ContactListFragment keyHolders = listTab(contactsOfHome(), 1, 2);
            drag(keyHolders.dragListView, 0, 1);
            // The reorder must still take effect under this locale.
            runUntil(() -> names(keyHolders).startsWith("Maria"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void eachPersonsHolidaysReplaceTheStoredOnes() {
        ContactsOverviewFragmentActivity contacts = contactsOfHome();
        // Opening the first person stores that person's one holiday.
        openPerson(contacts, "Peter Jansen");
        assertEquals("1909440000-1910649600-1001-P1-H1|", storedAbsences());
        ContactListDetailContainerActivity maria = openPerson(contacts, "Maria de Vries");
        // Opening a person with no holidays clears the rows stored before.
        assertEquals("", storedAbsences());
        maria.viewPager.setCurrentItem(1);
        AbsentSchedulesFragment absences = (AbsentSchedulesFragment) maria.pagerAdapter.instantiateItem(maria.viewPager, 1);
        // The view may not exist yet, so `listView` is checked for null before the empty adapter
        // is confirmed.
        runUntil(() -> absences.listView != null && absences.listView.getAdapter().getCount() == 0);
    }

    @Test
    public void absencesNeverEndBeforeTheyStartAndFutureHolidaysKeepTheirDates() {
        // The result object only carries the person's label, which the detail screen uses to know
        // whose absence it edits.
        HolidayInfoResult peter = new HolidayInfoResult(200, "OK");
        peter.label = "1001-P1";
        // A `schedule_id` of -1 opens the screen for a new absence.
        AlarmObjectAbsentScheduleDetailsActivity absence = launch(AlarmObjectAbsentScheduleDetailsActivity.class,
                new Intent(app, AlarmObjectAbsentScheduleDetailsActivity.class).putExtra("schedule_id", -1L).putExtra("list_extras", peter));
        // The start time is set to 12:00.
        absence.fromTimeView.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The end date is set to today and the end time to 8:00, which is before the start.
        absence.toDateView.performClick();
        pickDate(daysFromNow(0));
        absence.toTimeView.performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 0);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The end is moved up to equal the start, so an absence never ends before it starts.
        assertEquals(absence.fromCalendar.getTimeInMillis(), absence.toCalendar.getTimeInMillis());
        // The shown end time follows the corrected value.
        assertEquals("12:00", absence.toTimeView.getText().toString());

        // the old holiday editor: a future holiday keeps its days, a past one starts and ends today
        Calendar start = daysFromNow(10);
        Calendar end = daysFromNow(12);
        // A holiday in the future is shown with its own days.
        assertEquals(day(start.getTimeInMillis() / 1000) + "|" + day(end.getTimeInMillis() / 1000), holidayShown(start, end));
        // A holiday entirely in the past is shown starting and ending today.
        assertEquals(day(daysFromNow(0).getTimeInMillis() / 1000) + "|" + day(daysFromNow(0).getTimeInMillis() / 1000),
                holidayShown(daysFromNow(-5), daysFromNow(-2)));
    }

    @Test
    public void withViewRightsOnlyTheListsAndPersonsCannotBeChanged() {
        // This user only has view rights on the object, and the object has a single list with one
        // member.
        ContactsOverviewFragmentActivity contacts = contactsFrom(detailFrom(objectsOf("ben@example.com", "ben-pass-2")));
        ContactListFragment staff = listTab(contacts, 1, 1);
        assertFalse(shadowOf(contacts).getOptionsMenu().findItem(R.id.itemAdd).isVisible());
        // Dragging is disabled and the handle is hidden.
        assertFalse(staff.dragListView.isDragEnabled());
        assertEquals(View.GONE, staff.dragListView.getRecyclerView().getChildAt(0).findViewById(R.id.drag_handle).getVisibility());
        // a tap (contact methods) and a long press (remove) on a row do nothing
        staff.dragListView.getRecyclerView().getChildAt(0).performClick();
        staff.dragListView.getRecyclerView().getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither gesture opens a dialog, so no fragment with the tag "dialog" exists.
        assertNull(contacts.getSupportFragmentManager().findFragmentByTag("dialog"));
        // A `menuPosition` of -1 means no row was chosen for a context menu.
        assertEquals(-1, staff.menuPosition);
        ContactListDetailContainerActivity sophie = openPerson(contacts, "Sophie Visser");
        ContactDetailsFragment details = (ContactDetailsFragment) sophie.pagerAdapter.instantiateItem(sophie.viewPager, 0);
        // Invite, revoke and delete are all hidden for a person when the user only has view
        // rights.
        for (int button : new int[]{R.id.inviteButton, R.id.revokeButton, R.id.deleteButton}) {
            assertEquals(View.GONE, details.getView().findViewById(button).getVisibility());
        }
    }
}
