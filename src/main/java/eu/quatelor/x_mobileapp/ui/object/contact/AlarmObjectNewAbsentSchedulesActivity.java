package eu.quatelor.x_mobileapp.ui.object.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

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

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.ArrayList;

import base.BaseActivity;

public class AlarmObjectNewAbsentSchedulesActivity extends BaseActivity implements RequestFactory, DialogInterface.OnDismissListener {

    public static final int NO_ID = 0;
    public RequestDispatcher observer;

    public HolidayInfoResult model;
    public AbsentScheduleAdapter absentAdapter;
    public Cursor absentCursor;
    public ContactListDao absentRepository;

    public LinearLayout noAbsentLayout;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        // The extras are cast to HolidayInfoResult without a check, and its label is used as the
        // contact's server id in the query below.
        model = (HolidayInfoResult) listExtras;
        Contact contact = null;
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        Cursor cursor = db.query("contact", new String[]{"_id", "contact_server_id", "first_name", "last_name", "email", "contact_modified"}, "contact_server_id = ? ", new String[]{model.label}, null, null, null);
        // The cursor is closed only when no row matches; a matched cursor stays open after the
        // contact is read from it.
        if (cursor.moveToFirst()) {
            contact = AlarmDao.readContact(cursor);
        } else {
            cursor.close();
        }

        // With no matching contact the method returns before any layout is set, so every view
        // field stays null and the later callbacks that use them would fail.
        if (contact == null) {
            return;
        }


        setLayoutWithTitle(R.layout.activity_alarm_object_new_absent_schedules, contact.getFullName());

        absentRepository = new ContactListDao(this, 0);
        ((TextView) findViewById(R.id.valFirstName)).setText(contact.firstName);
        ((TextView) findViewById(R.id.valLastName)).setText(contact.lastName);

        // Without absence-edit rights only the name fields are filled. The list, adapter and
        // no-absent layout are never set up, which is why onResume checks the same rule before
        // using them.
        if (!PushPreferences.alarmSession.canEditAbsence()) {
            return;
        }

        RecyclerView listView = (RecyclerView) findViewById(R.id.absent_listview);

        // The argument 1 is the orientation passed to the layout manager; the list scrolls as a
        // single column.
        listView.setLayoutManager(new LinearLayoutManager(1));
        listView.g(new l_2(this));
        listView.setItemAnimator(new DefaultItemAnimator());

        absentAdapter = new AbsentScheduleAdapter();

        if (PushPreferences.alarmSession.canEditAbsence()) {
            // The row callbacks pass adapter positions. Details are opened by the adapter's item
            // id for that position, while delete passes the position itself to the confirm dialog.
            absentAdapter.listener = new AbsentScheduleAdapter.Callback2() {

                public void detailClick(int position) {
                    openScheduleDetails(absentAdapter.getItemId(position));
                }

                public void deleteClick(int position) {
                    showDeleteConfirmDialog(AlarmObjectNewAbsentSchedulesActivity.this, position);
                }
            };
            ItemTouchHelper touchHelper = new ItemTouchHelper(new AbsentSchedulesSwipeCallback(absentAdapter));
            // attach the swipe helper to the list, detaching it from a previously attached list first
            RecyclerView attachedView = touchHelper.r;
            // Attaching to the list it already has is skipped. Otherwise every listener and
            // pending recover animation is removed from the old list before the new one is wired,
            // so a helper never stays attached to two lists.
            if (attachedView != listView) {
                if (attachedView != null) {
                    attachedView.c0(touchHelper);
                    RecyclerView oldView = touchHelper.r;
                    RecyclerView.OnItemTouchListener touchListener = touchHelper.z;
                    oldView.A.remove(touchListener);
                    if (oldView.B == touchListener) {
                        oldView.B = null;
                    }
                    ArrayList attachListeners = touchHelper.r.M;
                    if (attachListeners != null) {
                        attachListeners.remove(touchHelper);
                    }
                    int size = touchHelper.p.size();
                    // The loop always reads index 0 and counts down from the starting size, so
                    // each pending animation is cancelled once before the list is cleared.
                    while (--size >= 0) {
                        ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) touchHelper.p.get(0);
                        animation.g.cancel();
                        touchHelper.m.a(animation.e);
                    }
                    touchHelper.p.clear();
                    touchHelper.w = null;
                    VelocityTracker tracker = touchHelper.t;
                    if (tracker != null) {
                        tracker.recycle();
                        touchHelper.t = null;
                    }
                    ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.y;
                    if (gestureListener != null) {
                        gestureListener.a = false;
                        touchHelper.y = null;
                    }
                    if (touchHelper.x != null) {
                        touchHelper.x = null;
                    }
                }
                touchHelper.r = listView;
                Resources resources = listView.getResources();
                // The swipe escape velocities come from dimension resources and the touch slop
                // from the list's own context, so thresholds scale with screen density.
                touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.g(touchHelper);
                touchHelper.r.A.add(touchHelper.z);
                RecyclerView newView = touchHelper.r;
                // The attach-state listener list is created lazily, so it may still be null on a
                // list that never had one.
                if (newView.M == null) {
                    newView.M = new ArrayList<>();
                }
                newView.M.add(touchHelper);
                touchHelper.y = touchHelper.new ItemTouchHelperGestureListener();
                touchHelper.x = new j0.e_2(touchHelper.r.getContext(), touchHelper.y);
            }
        }

        listView.setAdapter(absentAdapter);

        noAbsentLayout = (LinearLayout) findViewById(R.id.no_absent_layout);

        findViewById(R.id.add_new_absent_schedule).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // -1 is the schedule id meaning a new schedule; the menu item passes the same
                // value.
                openScheduleDetails(-1L);
            }
        });

        ViewGroup buttonBar = (ViewGroup) findViewById(R.id.editContainerButtons);
    }

    /**
     * Opens the detail screen for one schedule and passes the current model so that screen works
     * on the same contact data.
     */
    public final void openScheduleDetails(long scheduleId) {
        Intent intent = new Intent(this, AlarmObjectAbsentScheduleDetailsActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        intent.putExtra("list_extras", model);
        startActivity(intent);
    }

    /**
     * After a holiday update, the contact detail is fetched again. When that result arrives, the
     * model and list extras are replaced and the list is requeried, so the empty-state view and
     * adapter match the stored rows.
     */
    @Override
    public final ApiRequest<HolidayInfoResult> handleEvent(ApiRequest message) {
        if (message instanceof SetHolidayInfoRequest) {
            return new AlarmContactDetailRequest(model.label);
        } else if (message instanceof AlarmContactDetailRequest) {
            AlarmContactDetailRequest req = (AlarmContactDetailRequest) message;
            model = req.result;
            listExtras = model;

            absentCursor = absentRepository.queryAll();

            // A null cursor and an empty cursor both show the no-absent layout.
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
        return R.menu.add;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // Adding a schedule needs the same absence-edit right as the swipe and row actions.
        if (!PushPreferences.alarmSession.canEditAbsence())
            menu.removeItem(R.id.itemAdd);
        return b;

    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemAdd:
                openScheduleDetails(-1L);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (observer != null) {
            observer.detach();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This has to match the early return in initialize; without edit rights the adapter and
        // empty layout are null.
        if (!PushPreferences.alarmSession.canEditAbsence()) {
            return;
        }
        // A new dispatcher is made on every resume because onPause detaches the previous one.
        observer = new RequestDispatcher(this);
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

        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("Verwijder afwezigheid")
                .setMessage("Weet u het zeker?").setPositiveButton(activity.getString(android.R.string.ok), new DeleteAbsentScheduleListener(activity, listIndex)).setNegativeButton(activity.getString(android.R.string.cancel), new AbsentScheduleClickListener(activity, listIndex)).show();
    }

    /**
     * Runs when the delete confirmation closes, through either button, and requeries so a deleted
     * row disappears.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {

        absentCursor = absentRepository.queryAll();
        if (absentCursor == null || absentCursor.getCount() == 0) {
            noAbsentLayout.setVisibility(View.VISIBLE);
        } else {
            noAbsentLayout.setVisibility(View.GONE);
        }
        absentAdapter.setCursor(absentCursor);
    }

    /**
     * The constructor replaces the activity's adapter field with the adapter it is given;
     * initialize passes the same instance.
     */
    public final class AbsentSchedulesSwipeCallback extends ItemTouchHelper.Callback {

        public AbsentSchedulesSwipeCallback(AbsentScheduleAdapter absentAdapter) {
            AlarmObjectNewAbsentSchedulesActivity.this.absentAdapter = absentAdapter;
        }
    }
}
