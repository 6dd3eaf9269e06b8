/*
 * Lists the absence schedules of one contact and lets a user with holiday rights add, open or
 * delete them. initialize finds the contact whose server id equals the model's label, then builds
 * the list with its click, long-click and swipe handling. onResume, onDismiss and the end of the
 * request chain in createRequest each requery the repository, hand the new cursor to the adapter
 * and switch the empty-state layout on or off. Deletes pass through a confirmation dialog, and
 * closing that dialog triggers the requery. Detail screens open through openScheduleDetails, with
 * -1 for a new schedule.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AlarmDao;
import app.database.Contact;
import app.database.ContactListDao;
import app.database.DatabaseHelper;
import app.request.AlarmContactDetailRequest;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetHolidayInfoRequest;
import app.result.HolidayInfoResult;
import app.session.PushPreferences;
import app.contacts2.AbsentScheduleClickListener;
import contacts.DeleteAbsentScheduleListener;
import app.ui.absent.AbsentScheduleAdapter;
import app.util.DividerItemDecoration;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import base.BaseActivity;

public class AlarmObjectNewAbsentSchedulesActivity extends BaseActivity implements RequestFactory, DialogInterface.OnDismissListener {

    public static final int NO_ID = 0;
    /**
     * Dispatcher created in each onResume and detached in onPause; it stays null when the user has
     * no holiday rights or no contact was found.
     */
    public RequestDispatcher observer;

    public HolidayInfoResult model;
    public AbsentScheduleAdapter absentAdapter;
    /**
     * Latest cursor from queryAll; it is replaced on every refresh and handed to the adapter.
     */
    public Cursor absentCursor;
    public ContactListDao absentRepository;

    public LinearLayout noAbsentLayout;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        // The generic model kept by the base class is read as the holiday info; its label is used
        // below as the contact's server id.
        model = (HolidayInfoResult) super.model;
        Contact contact = null;
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        // Looks up the local contact row whose server id equals the model's label; only the first
        // matching row is read.
        Cursor cursor = db.query("contact", new String[]{"_id", "contact_server_id", "first_name", "last_name", "email", "contact_modified"}, "contact_server_id = ? ", new String[]{model.label}, null, null, null);
        if (cursor.moveToFirst()) {
            contact = AlarmDao.readContact(cursor);
        } else {
            cursor.close();
        }

        // Without a matching contact no layout is set and the list fields stay null, which
        // onResume checks for.
        if (contact == null) {
            return;
        }


        setLayoutWithTitle(R.layout.activity_alarm_object_new_absent_schedules, contact.getFullName());

        // Source of the absence rows queried on every refresh.
        absentRepository = new ContactListDao(this, 0);
        ((TextView) findViewById(R.id.valFirstName)).setText(contact.firstName);
        ((TextView) findViewById(R.id.valLastName)).setText(contact.lastName);

        // Users without holiday rights see only the names; the list, adapter and add button are
        // not wired up.
        if (!PushPreferences.alarmSession.isHoliday()) {
            return;
        }

        RecyclerView listView = (RecyclerView) findViewById(R.id.absent_listview);

        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.addItemDecoration(new DividerItemDecoration(this));
        listView.setItemAnimator(new DefaultItemAnimator());

        absentAdapter = new AbsentScheduleAdapter();

        if (PushPreferences.alarmSession.isHoliday()) {
            // A click opens the schedule by the adapter's row id; a long click asks to delete the
            // row at that position.
            absentAdapter.listener = new AbsentScheduleAdapter.Callback2() {

                public void onItemClick(int position) {
                    openScheduleDetails(absentAdapter.getItemId(position));
                }

                public void onItemLongClick(int position) {
                    showDeleteConfirmDialog(AlarmObjectNewAbsentSchedulesActivity.this, position);
                }
            };
            // Swiping a row left or right leads to the same delete confirmation as a long click.
            ItemTouchHelper touchHelper = new ItemTouchHelper(new AbsentSchedulesSwipeCallback(absentAdapter));
            // attach the swipe helper to the list, detaching it from a previously attached list first
            touchHelper.attachToRecyclerView(listView);
        }

        listView.setAdapter(absentAdapter);

        noAbsentLayout = (LinearLayout) findViewById(R.id.no_absent_layout);

        // The add button opens the detail screen with id -1, the same as the menu's add item.
        findViewById(R.id.add_new_absent_schedule).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                openScheduleDetails(-1L);
            }
        });

        ViewGroup buttonBar = (ViewGroup) findViewById(R.id.editContainerButtons);
    }

    /**
     * Starts the detail screen with the schedule id (-1 meaning a new schedule) and the current
     * holiday model under list_extras.
     */
    public final void openScheduleDetails(long scheduleId) {
        Intent intent = new Intent(this, AlarmObjectAbsentScheduleDetailsActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        intent.putExtra("list_extras", model);
        startActivity(intent);
    }

    /**
     * Continues the request chain. Once a SetHolidayInfoRequest completes, the holiday info for
     * the same label is fetched again. When that AlarmContactDetailRequest returns, its result
     * replaces the model here and in the base class, and the list is requeried. Returning null
     * ends the chain.
     */
    @Override
    public final ApiRequest<HolidayInfoResult> createRequest(ApiRequest message) {
        if (message instanceof SetHolidayInfoRequest) {
            return new AlarmContactDetailRequest(model.label);
        } else if (message instanceof AlarmContactDetailRequest) {
            AlarmContactDetailRequest req = (AlarmContactDetailRequest) message;
            model = req.result;
            super.model = model;

            absentCursor = absentRepository.queryAll();

            // A null cursor is treated like an empty one: both show the no-absence layout; any row
            // at all hides it.
            if (absentCursor == null || absentCursor.getCount() == 0) {
                noAbsentLayout.setVisibility(View.VISIBLE);
            } else {
                noAbsentLayout.setVisibility(View.GONE);
            }
            absentAdapter.setCursor(absentCursor);

        }
        return null;
    }

    @Override
    public final int getMenuResId() {
        // Menu with the add item; onCreateOptionsMenu removes that item when the user has no
        // holiday rights.
        return R.menu.add;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // The removal must follow the super call, because the item exists only once the base class
        // has set up the menu.
        if (!PushPreferences.alarmSession.isHoliday())
            menu.removeItem(R.id.itemAdd);
        return b;

    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemAdd:
                // Same as the add button: -1 opens an empty schedule.
                openScheduleDetails(-1L);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // observer is null when onResume returned early.
        if (observer != null) {
            observer.detach();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This has to match the early returns in initialize; without edit rights or a matching
        // contact the adapter and empty layout are null.
        if (!PushPreferences.alarmSession.isHoliday() || absentAdapter == null) {
            return;
        }
        // A new dispatcher on each resume, because onPause detached the previous one.
        observer = new RequestDispatcher(this);
        // Requeried so that changes made on the detail screen show on return.
        absentCursor = absentRepository.queryAll();
        if (absentCursor == null || absentCursor.getCount() == 0) {
            noAbsentLayout.setVisibility(View.VISIBLE);
        } else {
            noAbsentLayout.setVisibility(View.GONE);
        }
        absentAdapter.setCursor(absentCursor);
    }

	/*
	 * Display a dialog to confirm that the user wants to delete an absent
	 * schedule.
	 *
	 * @param activity -
	 *            The activity showing the dialog.
	 * @param listIndex -
	 *            The position in the absent schedule list from which the
	 *            delete was requested.
	 */
    public static void showDeleteConfirmDialog(AlarmObjectNewAbsentSchedulesActivity activity, int listIndex) {

        // The activity is the dismiss listener, so whether OK, cancel or back closes the dialog,
        // onDismiss requeries the list; both buttons receive the row index.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("Verwijder afwezigheid")
                .setMessage("Weet u het zeker?").setPositiveButton(activity.getString(android.R.string.ok), new DeleteAbsentScheduleListener(activity, listIndex)).setNegativeButton(activity.getString(android.R.string.cancel), new AbsentScheduleClickListener(activity, listIndex)).setOnDismissListener(activity).show();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Requeries after any close of the confirmation dialog, so a deleted row leaves the list.
        absentCursor = absentRepository.queryAll();
        if (absentCursor == null || absentCursor.getCount() == 0) {
            noAbsentLayout.setVisibility(View.VISIBLE);
        } else {
            noAbsentLayout.setVisibility(View.GONE);
        }
        absentAdapter.setCursor(absentCursor);
    }

    public final class AbsentSchedulesSwipeCallback extends ItemTouchHelper.Callback {

        public AbsentSchedulesSwipeCallback(AbsentScheduleAdapter absentAdapter) {
            // Stores the given adapter in the activity's field, which initialize already set to
            // the same instance.
            AlarmObjectNewAbsentSchedulesActivity.this.absentAdapter = absentAdapter;
        }

        /**
         * Rows are swiped sideways to delete them; they are not dragged.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false refuses every move; the movement flags already allow no drag
            // directions.
            return false;
        }

        /**
         * A swiped row asks for confirmation; the requery when the dialog closes brings a kept row
         * back.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            showDeleteConfirmDialog(AlarmObjectNewAbsentSchedulesActivity.this, viewHolder.getAdapterPosition());
        }
    }
}
