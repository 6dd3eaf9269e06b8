/*
 * Lets the user create or edit one absence period, held as a start and an end moment in
 * fromCalendar and toCalendar. initialize fills both from the stored absentschedule row named by
 * the schedule_id extra, or with defaults for a new period, shows them in four text views and
 * wires those views to date and time pickers. Every picker callback writes into the shared
 * calendars and keeps the end no earlier than the start. Saving stores the period in seconds, then
 * sends every stored period as a HolidayInfo list through serviceClient, and createRequest closes
 * the screen.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import app.database.AbsentSchedule;
import app.database.ContactListDao;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;

import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetHolidayInfoRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.result.HolidayInfoResult;

import base.BaseActivity;

public class AlarmObjectAbsentScheduleDetailsActivity extends BaseActivity implements RequestFactory {
    /**
     * Local row id of the period being edited; -1, the default when the extra is missing, means a
     * new period, and save inserts for any negative value.
     */
    public long scheduleId;
    public ContactListDao database;

    public RequestDispatcher serviceClient;


    /**
     * Read from the list_extras intent extra; its label goes into the request sent on save, so the
     * launching intent must supply it.
     */
    public HolidayInfoResult listExtras;

    /**
     * Shared state: the picker callbacks change single fields of these calendars and the save
     * handler reads both as milliseconds.
     */
    public Calendar fromCalendar;
    public Calendar toCalendar;

    public TextView fromDateView;
    public TextView fromTimeView;
    public TextView toDateView;
    public TextView toTimeView;


    /**
     * Set on the first click of any date or time view, so the edit panel slides in once and then
     * stays visible.
     */
    public boolean editContainerShown = false;
    public ViewGroup editContainer;


    /**
     * Both formats use the device locale, so the month name in the date view follows the system
     * language; the time pattern is always 24-hour.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Opens the picker that matches the clicked view, seeded with that calendar's current fields;
     * the chosen values are applied later in the callbacks, while the panel below is shown right
     * away on the click.
     */
    public final View.OnClickListener dateTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.absent_from_date:
                    DatePickerDialog fromDatePickerDialog = new DatePickerDialog(
                            AlarmObjectAbsentScheduleDetailsActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet (
                                        DatePicker datePicker,
                                        int year,
                                        int month,
                                        int day) {
                                    // Only year, month and day change here; the hour and minute
                                    // chosen earlier stay as they are.
                                    fromCalendar.set(Calendar.YEAR, year);
                                    fromCalendar.set(Calendar.MONTH, month);
                                    fromCalendar.set(Calendar.DAY_OF_MONTH, day);

                                    // A new from date later than the end moves the whole to moment
                                    // onto the from moment, including its time of day.
                                    if (fromCalendar.getTime().after(toCalendar.getTime())) {
                                        // From date should not be set later than to date
                                        toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
                                        toDateView.setText(dateFormat.format(toCalendar.getTime()));
                                        toTimeView.setText(timeFormat.format(toCalendar.getTime()));
                                    }

                                    fromDateView.setText(dateFormat.format(fromCalendar.getTime()));
                                    fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));
                                }
                            },
                            fromCalendar.get(Calendar.YEAR),
                            fromCalendar.get(Calendar.MONTH),
                            fromCalendar.get(Calendar.DAY_OF_MONTH));
                    // The start cannot be moved to a day before today, because the minimum is the
                    // current moment taken when the dialog opens.
                    Calendar date = Calendar.getInstance();
                    fromDatePickerDialog.getDatePicker().setMinDate(date.getTimeInMillis());
                    fromDatePickerDialog.show();
                    break;
                case R.id.absent_to_date:
                    DatePickerDialog toDatePickerDialog = new DatePickerDialog(
                            AlarmObjectAbsentScheduleDetailsActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet (
                                        DatePicker datePicker,
                                        int year,
                                        int month,
                                        int day) {
                                    // The time of day already held by the end is kept.
                                    toCalendar.set(Calendar.YEAR, year);
                                    toCalendar.set(Calendar.MONTH, month);
                                    toCalendar.set(Calendar.DAY_OF_MONTH, day);

                                    toDateView.setText(dateFormat.format(toCalendar.getTime()));

                                    // The end may land on the start's day with an earlier time.
                                    // Example: start day 3 at 14:00 and end set to day 3 while it
                                    // holds 09:00 gives an end of day 3 at 14:00.
                                    if (fromCalendar.getTime().after(toCalendar.getTime())) {
                                        // From date should not be set later than to date
                                        toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
                                        toDateView.setText(dateFormat.format(toCalendar.getTime()));
                                        toTimeView.setText(timeFormat.format(toCalendar.getTime()));
                                    }

                                    fromDateView.setText(dateFormat.format(fromCalendar.getTime()));
                                    fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));
                                }
                            },
                            toCalendar.get(Calendar.YEAR),
                            toCalendar.get(Calendar.MONTH),
                            toCalendar.get(Calendar.DAY_OF_MONTH));
                    // Days before the start's day are disabled, but that same day stays
                    // selectable, which is why the check in the callback is still needed.
                    toDatePickerDialog.getDatePicker().setMinDate(fromCalendar.getTimeInMillis());
                    toDatePickerDialog.show();

                    break;
                case R.id.absent_from_time:
                    TimePickerDialog fromTimePickerDialog = new TimePickerDialog(
                            AlarmObjectAbsentScheduleDetailsActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                    // Seconds and milliseconds of the start are left untouched.
                                    fromCalendar.set(Calendar.HOUR_OF_DAY, hour);
                                    fromCalendar.set(Calendar.MINUTE, minute);

                                    fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));

                                    // Moving the start time past the end drags the end along to
                                    // the same moment.
                                    if (fromCalendar.getTime().after(toCalendar.getTime())) {
                                        // From date should not be set later than to date
                                        toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
                                        toDateView.setText(dateFormat.format(toCalendar.getTime()));
                                        toTimeView.setText(timeFormat.format(toCalendar.getTime()));
                                    }

                                    fromDateView.setText(dateFormat.format(fromCalendar.getTime()));
                                    fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));
                                }
                            },
                            fromCalendar.get(Calendar.HOUR_OF_DAY),
                            fromCalendar.get(Calendar.MINUTE),
                            true);
                    fromTimePickerDialog.show();
                    break;
                case R.id.absent_to_time:
                    TimePickerDialog toTimePickerDialog = new TimePickerDialog(
                            AlarmObjectAbsentScheduleDetailsActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                    toCalendar.set(Calendar.HOUR_OF_DAY, hour);
                                    toCalendar.set(Calendar.MINUTE, minute);

                                    // An end before the start is moved onto the start.
                                    if (fromCalendar.getTime().after(toCalendar.getTime())) {
                                        // Only the date view needs refreshing inside this branch,
                                        // since the time view is refreshed below in every case.
                                        // Example: start 10:00 and end set to 08:00 on the same
                                        // day gives an end of 10:00.
                                        toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
                                        toDateView.setText(dateFormat.format(toCalendar.getTime()));
                                    }
                                    toTimeView.setText(timeFormat.format(toCalendar.getTime()));
                                }
                            },
                            toCalendar.get(Calendar.HOUR_OF_DAY),
                            toCalendar.get(Calendar.MINUTE),
                            true);
                    toTimePickerDialog.show();
                    break;
            }

            // Runs after the switch on every click, so the panel appears as soon as a picker
            // opens, even if that picker is then cancelled.
            if(true != editContainerShown) {
                editContainerShown = true;

                Animation animation = AnimationUtils.loadAnimation(
                        AlarmObjectAbsentScheduleDetailsActivity.this,
                        R.anim.bottom_up);
                editContainer.startAnimation(animation);
                editContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void initialize(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.activity_alarm_object_absent_schedule_details, "Afwezigheid");

        Intent intent = getIntent();
        scheduleId = intent.getLongExtra("schedule_id",-1);
        listExtras = intent.getParcelableExtra("list_extras");


        database = new ContactListDao(this, 0);

        fromCalendar = Calendar.getInstance();
        toCalendar =  Calendar.getInstance();

        // A new period gets defaults; an existing one is loaded from its stored row.
        if(scheduleId == -1) {
            // initialize start to beginning of today
            fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
            fromCalendar.set(Calendar.MINUTE, 0);
            // MILLISECOND keeps its current value here; the division by 1000 on save drops it.
            fromCalendar.set(Calendar.SECOND, 0);

            // initialize end to the end of the day 1 week from today
            toCalendar.set(Calendar.HOUR_OF_DAY, 23);
            toCalendar.set(Calendar.MINUTE, 59);
            toCalendar.set(Calendar.SECOND, 59);
            // The days are added after the time is set. Example: opening at 10:15 gives a start of
            // that day at 00:00:00 and an end of the same weekday a week later at 23:59:59;
            // Calendar.add carries into the next month or year when needed.
            toCalendar.add(Calendar.DAY_OF_MONTH, 7);
        }
        else {
            // Load absent schedule details from database
            Cursor cursor = database.database.query("absentschedule",
                    database.columns, "_id = ?", new String[]{String.valueOf(scheduleId)},
                    null, null, "schedule_start");
            // The query filters on _id and only the first row is read, so the id passed in must
            // exist in the table.
            cursor.moveToFirst();
            AbsentSchedule schedule =  ContactListDao.readAbsentSchedule(cursor);

            // Stored values are seconds since the epoch, and multiplying by 1000L turns them into
            // milliseconds, for example 1700000000 becomes 1700000000000.
            fromCalendar.setTimeInMillis(schedule.scheduleStart*1000L);
            toCalendar.setTimeInMillis(schedule.scheduleEnd*1000L);
        }

        fromDateView = (TextView)findViewById(R.id.absent_from_date);
        fromTimeView = (TextView)findViewById(R.id.absent_from_time);
        toDateView = (TextView)findViewById(R.id.absent_to_date);
        toTimeView = (TextView)findViewById(R.id.absent_to_time);

        fromDateView.setText(dateFormat.format(fromCalendar.getTime()));
        fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));
        toDateView.setText(dateFormat.format(toCalendar.getTime()));
        toTimeView.setText(timeFormat.format(toCalendar.getTime()));

        fromDateView.setOnClickListener(dateTimeClickListener);
        fromTimeView.setOnClickListener(dateTimeClickListener);
        toDateView.setOnClickListener(dateTimeClickListener);
        toTimeView.setOnClickListener(dateTimeClickListener);

        Button button = (Button)findViewById(R.id.saveButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The insert or update runs in a transaction on the DAO's database.
                // setTransactionSuccessful is reached only when nothing throws, so endTransaction
                // in finally commits on success and rolls back otherwise.
                SQLiteDatabase db = database.database;
                db.beginTransaction();
                // Integer division drops the milliseconds, e.g. 1700000000999 ms becomes
                // 1700000000 s, the same unit that is multiplied back at load.
                long from = fromCalendar.getTimeInMillis()/1000;
                long to = toCalendar.getTimeInMillis()/1000;
                try {
                    int start = (int)from;
                    int end = (int)to;
                    // Any id of zero or more updates the existing row; -1 inserts a new one.
                    if(scheduleId >= 0) {
                        database.updateSchedule(scheduleId, start, end);
                    }
                    else {
                        ContentValues values = new ContentValues();
                        // A new row gets a null schedule_id, and that null is what its HolidayInfo
                        // id becomes below.
                        values.put("schedule_id", (String) null);
                        values.put("schedule_start", Long.valueOf(start));
                        values.put("schedule_end", Long.valueOf(end));
                        database.database.insert("absentschedule", null, values);
                    }
                    db.setTransactionSuccessful();
                } catch(Exception e) {
                    Log.e("AlarmObjectAbsentScheduleDetailsActivity", 
                        "Failed to store records", e);
                } finally {
                    db.endTransaction();
                }

                // Prepare holiday list update
                ContactListDao dao = new ContactListDao(AlarmObjectAbsentScheduleDetailsActivity.this, 0);
                List<AbsentSchedule> list = dao.getAll();
                dao.close();

                ArrayList<HolidayInfo> parts = new ArrayList<>();
                // Each stored period maps to one HolidayInfo with its id and with start and end
                // still in seconds.
                for(AbsentSchedule schedule : list) {
                    HolidayInfo holiday = new HolidayInfo();
                    holiday.setId(schedule.scheduleId);
                    holiday.setStartDate(schedule.scheduleStart);
                    holiday.setEndDate(schedule.scheduleEnd);
                    parts.add(holiday);
                }

                SetHolidayInfoRequest request = new SetHolidayInfoRequest(listExtras.label, parts);
                // The screen is closed only from createRequest, after the request completes.
                // serviceClient is created in onResume, so it is already set when this click runs.
                serviceClient.start(request, true);
            }
        });

        Button cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without storing or sending anything.
                finish();
            }
        });

        editContainer = (ViewGroup)findViewById(R.id.editContainer);
    }
    @Override
    public void onPause() {
        super.onPause();

        if(null != serviceClient) {
            // The dispatcher is detached while paused; onResume replaces it.
            serviceClient.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new dispatcher is created on every resume, replacing the one detached in onPause.
        this.serviceClient = new RequestDispatcher(this);
    }

    @Override
    public ApiRequest createRequest(final ApiRequest message) {
        // Closes the screen for any message it receives and builds no follow-up request.
        finish();
        return null;
    }
}
