/*
 * Lets the user review and edit a contact's absence periods, which are kept in a local table, and
 * then send them on. The arguments must carry a HolidayInfoResult with a label, or the activity is
 * finished. Adding, editing and removing rows changes only the local table and turns on editMode,
 * which shows the edit button row. Save sends every local row in a SetHolidayInfoRequest. Cancel
 * and incoming detail results call refresh, which passes the held holidayInfos to saveHolidayInfos
 * and requeries the list. cursorAdapter, scheduleDao, listView and editMode are also changed
 * directly by AbsentScheduleCursorAdapter's remove button, so onCreateView must run before any of
 * them is used.
 */
package app.ui.absent;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.database.AbsentSchedule;
import app.database.ContactListDao;
import app.request.AlarmContactDetailRequest;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetHolidayInfoRequest;
import app.result.HolidayInfoResult;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class AbsentSchedulesFragment
        extends Fragment
        implements RequestFactory,
        AbsentScheduleCursorAdapter.Listener {
    public static final int ZERO = 0;
    /**
     * Read from the arguments in onCreateView and replaced in createRequest by an
     * AlarmContactDetailRequest's result; its label is passed to both requests.
     */
    public HolidayInfoResult holidayInfos;
    public AbsentScheduleCursorAdapter cursorAdapter;
    public ContactListDao scheduleDao;
    public ListView listView;
    public RequestDispatcher dispatcher;
    /**
     * Written by the adapter's remove handler just before the row with this id is deleted.
     */
    public long selectedId;
    /**
     * Becomes true after a local add, edit or remove; Save and refresh clear it.
     */
    public boolean editMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created only once per instance, so a later attach reuses the same dispatcher object that
        // onDetach detached.
        if (this.dispatcher == null) {
            this.dispatcher = new RequestDispatcher(context);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ContactMember contact = bundle.getParcelable("ContactMember");
            this.holidayInfos = bundle.getParcelable("GetObjectContactHolidayInfosResult");
        }

        // Both requests are built from holidayInfos.label, so without it the host activity is
        // finished and null is returned, meaning no view is created.
        if (this.holidayInfos == null || this.holidayInfos.label == null) {
            getActivity().finish();
            return null;
        }

        final View view = inflater.inflate(R.layout.activity_alarm_object_absent_schedules,
                container,
                false);

        this.scheduleDao = new ContactListDao(getActivity(), 0);
        final Cursor cursor = this.scheduleDao.queryAll();

        this.cursorAdapter = new AbsentScheduleCursorAdapter(getActivity(), cursor);
        this.cursorAdapter.listener = this;
        this.listView = view.findViewById(R.id.listView);
        this.listView.setAdapter(this.cursorAdapter);

        ImageButton addButton = view.findViewById(R.id.addButton);
        TextView subText = view.findViewById(R.id.subText);

        // Throws NullPointerException before any listener is attached if the application config is
        // unset.
        Objects.requireNonNull(XmobileApplication.config);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new period defaults to now until the same time tomorrow, and -1 as the row
                // position makes the end stage insert a row instead of updating one. For example,
                // a start of S seconds gives S + 86400, or an hour more or less when a
                // daylight-saving change falls in between.
                Calendar calendar3 = new GregorianCalendar();
                calendar3.setTime(Calendar.getInstance().getTime());

                int fromSeconds = (int) (calendar3.getTimeInMillis() / 1000L);
                calendar3.add(Calendar.DAY_OF_YEAR, 1);
                int toSeconds = (int) (calendar3.getTimeInMillis() / 1000L);

                AbsentSchedulesFragment.this.showDatePicker(-1, fromSeconds, toSeconds, true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CursorAdapter.getItem returns the adapter's own cursor, moved to this position.
                Cursor cursor = (Cursor) cursorAdapter.getItem(position);
                AbsentSchedule schedule = ContactListDao.readAbsentSchedule(cursor);

                final long scheduleStart = schedule.scheduleStart;
                final long scheduleEnd = schedule.scheduleEnd;

                // Editing starts at the start picker with the row's stored times, so both dates
                // are picked again.
                showDatePicker(position, scheduleStart, scheduleEnd, true);
            }
        });

        // subText stays visible only when there is at least one row or the session reports a
        // holiday.
        if (cursorAdapter.getCount() == 0 && !PushPreferences.alarmSession.isHoliday()) {
            subText.setVisibility(View.GONE);
        }

        Button saveButton = (Button) view.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // getAll reads every stored row, including those inserted here with a null
                // schedule_id, and each row becomes a HolidayInfo with the same id and the same
                // start and end seconds.
                ContactListDao dao = new ContactListDao(activity, 0);
                List<AbsentSchedule> schedules = dao.getAll();
                dao.open();
                ArrayList<HolidayInfo> holidayInfos = new ArrayList<>();
                for (AbsentSchedule info : schedules) {
                    HolidayInfo object = new HolidayInfo();
                    object.setId(info.scheduleId);
                    object.setStartDate(info.scheduleStart);
                    object.setEndDate(info.scheduleEnd);
                    holidayInfos.add(object);
                }
                // The local list named holidayInfos shadows the field, which is why the label is
                // read through AbsentSchedulesFragment.this.
                SetHolidayInfoRequest request =
                        new SetHolidayInfoRequest(AbsentSchedulesFragment.this.holidayInfos.label,
                                holidayInfos);
                AbsentSchedulesFragment.this.dispatcher.start(request, true);
                // Edit mode is left right after the dispatch, without waiting for the request's
                // result.
                editMode = false;
                updateEditButtonsVisibility();
            }
        });

        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbsentSchedulesFragment.this.refresh();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (this.dispatcher != null) {
            this.dispatcher.detach();
        }
    }

    @Override
    public ApiRequest createRequest(ApiRequest request) {
        if (request instanceof SetHolidayInfoRequest) {
            return new AlarmContactDetailRequest(this.holidayInfos.label);
        }
        if (request instanceof AlarmContactDetailRequest) {
            AlarmContactDetailRequest alarmContactDetailRequest = (AlarmContactDetailRequest) request;
            this.holidayInfos = alarmContactDetailRequest.result;
            refresh();
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        // swapCursor does not close the cursor it replaces, so the current cursor is closed here
        // first.
        cursorAdapter.getCursor().close();
        new ContactListDao(getActivity(), 0)
                .saveHolidayInfos(this.holidayInfos.holidayInfos);
        cursorAdapter.swapCursor(scheduleDao.queryAll());
        cursorAdapter.notifyDataSetChanged();
        if (editMode) {
            editMode = false;
            updateEditButtonsVisibility();
        }
        // Runs even when editMode was already false, so every refresh plays bottom_down and hides
        // the row; when leaving edit mode it runs twice.
        updateEditButtonsVisibility();
    }

    public void updateEditButtonsVisibility() {
        // Requires the fragment's view (getView()) to exist.
        ViewGroup row = getView().findViewById(R.id.editContainerButtons);

        if (editMode) {
            row.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up));
            row.setVisibility(View.VISIBLE);
        } else {
            row.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down));
            row.setVisibility(View.GONE);
        }
    }

    /**
     * Opens one of two chained pickers. With forFromDate true it picks the start day and then
     * reopens itself with forFromDate false to pick the end day; only that second pick writes to
     * the table. Timestamps are in seconds, and rowPosition is the list position of the row to
     * update, or negative to insert a new row.
     */
    public void showDatePicker(final int rowPosition,
                               final long fromTimestamp,
                               final long toTimestamp,
                               final boolean forFromDate) {
        String prompt = forFromDate ? "Kies begindatum" : "Kies einddatum";

        // Preselects the start or the end day, depending on the stage, after turning seconds into
        // milliseconds for Calendar.
        Long startDate = (forFromDate ? fromTimestamp : toTimestamp) * 1000L;

        // Display date picker:
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Ignore the callback while the picker is not shown:
                        if (!view.isShown()) {
                            return;
                        }

                        // Only year, month and day are set on a fresh Calendar, so the picked time
                        // keeps the hour, minute and second at which the date is set.
                        Calendar settings = Calendar.getInstance();
                        settings.set(Calendar.YEAR, year);
                        settings.set(Calendar.MONTH, month);
                        settings.set(Calendar.DAY_OF_MONTH, day);

                        if (forFromDate) {
                            final int fromTimestamp =
                                    (int) (settings.getTimeInMillis() / 1000L);

                            // An end before the new start is raised to the start. For example, for
                            // a row from S to S + 86400, a new start three days after S makes
                            // toTimestamp smaller, so the end picker opens at the new start.
                            if (toTimestamp < fromTimestamp) {
                                showDatePicker(rowPosition,
                                        fromTimestamp,
                                        fromTimestamp,
                                        false);
                            } else {
                                showDatePicker(rowPosition,
                                        fromTimestamp,
                                        toTimestamp,
                                        false);
                            }
                        } else {
                            // The id must be read before the cursor is closed below, since getItem
                            // moves and reads that same cursor.
                            long scheduleId = rowPosition >= 0 ?
                                    ContactListDao.readAbsentSchedule((Cursor) cursorAdapter.getItem(
                                            rowPosition)).id : -1L;

                            // Close current absence-cursor:
                            cursorAdapter.getCursor().close();

                            final int endSeconds = (int) (settings.getTimeInMillis() / 1000L);
                            // fromTimestamp here is this call's parameter, the start chosen in the
                            // first stage; the local variable of the same name exists only in the
                            // other branch.
                            long start = fromTimestamp;
                            long end = endSeconds;
                            SQLiteDatabase db = scheduleDao.database;
                            // The update or insert runs in one transaction, which finally always
                            // ends; if the write throws, setTransactionSuccessful is skipped and
                            // the change rolls back.
                            db.beginTransaction();
                            try {
                                // A negative row position means a new schedule is added:
                                if (scheduleId >= 0L) {
                                    scheduleDao.updateSchedule(scheduleId, start, end);
                                } else {
                                    ContentValues values = new ContentValues();
                                    // A newly added row has no schedule_id yet.
                                    values.put("schedule_id", (String) null);
                                    values.put("schedule_start", Long.valueOf(start));
                                    values.put("schedule_end", Long.valueOf(end));
                                    scheduleDao.database.insert("absentschedule", null, values);
                                }
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                            // Requeries for a new cursor, since the previous one was closed above.
                            cursorAdapter.swapCursor(scheduleDao.queryAll());
                            cursorAdapter.notifyDataSetChanged();
                            if (!editMode) {
                                editMode = true;
                                updateEditButtonsVisibility();
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle(prompt);

        // Set minimal date, taking into account previous dates:
        if (forFromDate) {
            // Start picker: if the current start is already past, that start's day is selectable
            // from 00:00 onward; otherwise no day before today can be picked. For example, a start
            // two days ago allows that day onward, and a start next week allows today onward.
            calendar.setTimeInMillis(fromTimestamp * 1000L);
            if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                // Start of the day:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                // Seconds and milliseconds keep their values.
                calendar.set(Calendar.MINUTE, 0);
                datePickerDialog.getDatePicker()
                        .setMinDate(calendar.getTimeInMillis());
            } else {
                datePickerDialog.getDatePicker()
                        .setMinDate(Calendar.getInstance().getTimeInMillis());
            }
        } else {
            // End picker: the minimum is the chosen start instant, so no earlier day can be
            // picked.
            Calendar dateTime = Calendar.getInstance();
            dateTime.setTimeInMillis(fromTimestamp * 1000L);
            datePickerDialog.getDatePicker()
                    .setMinDate(dateTime.getTimeInMillis());
        }

        // Display date selector:
        datePickerDialog.show();
    }
}
