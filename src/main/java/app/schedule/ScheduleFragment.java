/*
 * Shows the schedules of the current alarm session's object and lets the user change one
 * schedule's end time. Each resume registers for EventBus results and enqueues a GET_SCHEDULES
 * job. The reply arrives on the main thread, replaces the list and builds the adapter and click
 * listener. A tap opens a time picker whose listener enqueues SET_SCHEDULES, and that reply
 * updates the matching selected schedule or shows a message. The adapter and listeners read the
 * list, selection and formats directly from the public fields.
 */
package app.schedule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.session.AlarmSession;
import app.session.PushPreferences;
import base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public class ScheduleFragment extends BaseFragment {

    public ListView listView;
    public ScheduleAdapter adapter;
    /**
     * Null until the first successful load, then replaced wholesale on each later successful load.
     */
    public List<ObjectSchedule> schedules;
    /**
     * Set to the first schedule on each load and to the tapped one on click; the adapter compares
     * it by identity.
     */
    public ObjectSchedule selectedSchedule;
    /**
     * Abbreviated weekday, day, month and 24-hour time in the device locale; used whenever a time
     * needs its day shown.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("EE d MMM HH:mm", Locale.getDefault());
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @SuppressWarnings("deprecation")
    public static Spanned htmlToSpanned(String str) {
        // From API level N the legacy-mode flag keeps the older parsing; earlier versions use the
        // one-argument call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);
    }

    /**
     * Builds the row's time span text from start and end times given in epoch seconds. Days are
     * compared by formatting both dates as year, month and day in the default time zone.
     */
    public final String formatSchedule(ObjectSchedule schedule) {
        String str = "";
        long start = schedule.getStartTime();
        long end = schedule.getEndTime();
        Date startDate = new Date(start * 1000);
        Date endDate = new Date(end * 1000);
        Date currentDate = new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        boolean sameDay = df.format(startDate).equals(df.format(endDate));
        if (start == 0 && end == 0) {
            str = getResources().getString(R.string.no_end_time);
        } else if (start == 0) {
            boolean isToday = df.format(endDate).equals(df.format(currentDate));
            if (isToday) str = getResources().getString(R.string.schedule_now) + " - " + timeFormat.format(endDate);
            else str = getResources().getString(R.string.schedule_now) + " - " + this.dateTimeFormat.format(endDate);
        } else {
            boolean isToday = df.format(startDate).equals(df.format(currentDate));
            // Example: a start today at 09:00 and an end at 17:30 the same day gives 09:00 -
            // 17:30; an end on a later day adds its weekday and date.
            if (isToday) {
                if (sameDay) str = timeFormat.format(startDate) + " - " + timeFormat.format(endDate);
                else str = timeFormat.format(startDate) + " - " + this.dateTimeFormat.format(endDate);
            } else {
                if (sameDay) str = this.dateTimeFormat.format(startDate) + " - " + timeFormat.format(endDate);
                else str = this.dateTimeFormat.format(startDate) + " - " + this.dateTimeFormat.format(endDate);
            }
        }
        return str;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alarmobjectschedules, container, false);
        initViews();
        PushPreferences.alarmSession.details.getReference();
        listView = rootView.findViewById(R.id.schedules);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        hideProgress();
        // Unsubscribes on pause; onResume subscribes again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration pairs with the unregister in onPause, so results posted while paused are
        // not delivered here.
        EventBus.getDefault().register(this);

        // Shows the progress only when there is nothing to show yet; the server request below runs
        // on every resume.
        if (schedules == null || schedules.size() == 0) showProgress();
        FragmentActivity activity = getActivity();
        AlarmSession session = PushPreferences.alarmSession;
        String authRef = session.authRef;
        String authType = session.authType;
        String reference = session.details.getReference();
        Intent intent = new Intent(activity, AlarmObjectScheduleIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_SCHEDULES");
        // The session's auth ref goes out as AUTH_REF and its auth type as AUTH_TYPE.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_REF", authRef);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_TYPE", authType);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.REFERENCE", reference);
        // Job id 1090 is shared with the set-time request in ScheduleTimeListener, so both go to
        // the same JobIntentService work queue.
        JobIntentService.enqueueWork(activity, AlarmObjectScheduleIntentService.class, 1090, intent);
    }

    /**
     * Handles the load reply on the main thread. A code other than 200 or a null list only hides
     * the progress and leaves the previous list and views as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AlarmObjectScheduleIntentService.ObjectSchedulesResult result) {
        hideProgress();
        if (result.getCode() == 200 && result.schedules != null) {
            schedules = result.schedules;
            TextView label = rootView.findViewById(R.id.labelNoSchedules);
            if (schedules == null || schedules.size() == 0) {
                listView.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
                selectedSchedule = schedules.get(0);
                // A new adapter and click listener are made on every load, each holding this
                // fragment.
                adapter = new ScheduleAdapter(this, getActivity(), schedules);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ScheduleItemClickListener(this));
            }
        }
    }

    /**
     * Handles the set-time reply. On Ok, a returned schedule whose id matches the selected one has
     * its times copied onto that object and the rows redrawn; if either is null, any server text
     * is toasted and the method returns. A non-Ok code puts the server text before the
     * error_schedule string; a resource containing "not-key" counts as empty and leaves the server
     * text as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AlarmObjectScheduleIntentService.SetScheduleTimeResult result) {
        hideProgress();
        if (result.getCode() == 200 && result.response != null) {
            if ("Ok".equals(result.response.getResultCode())) {
                if (selectedSchedule != null && result.response.getSchedule() != null) {
                    if (result.response.getSchedule().getId().equals(selectedSchedule.getId())) {
                        selectedSchedule.setStartTime(result.response.getSchedule().getStartTime());
                        selectedSchedule.setEndTime(result.response.getSchedule().getEndTime());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.response.getResultText() != null && result.response.getResultText().length() > 0) {
                        Toast toast = Toast.makeText(getActivity(), result.response.getResultText(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                    return;
                }
            } else {
                String resultText = getString(R.string.error_schedule);
                if (resultText.contains("not-key")) resultText = "";
                if (!resultText.isEmpty()) {
                    if (result.response.getResultText() != null && !result.response.getResultText().isEmpty()) {
                        resultText = result.response.getResultText() + " " + resultText;
                    }
                    result.response.setResultText(resultText);
                }
            }
            // Reached after an Ok update, matching or not, and after a non-Ok code, so the final
            // text, if any, is toasted once.
            if (result.response.getResultText() != null && result.response.getResultText().length() > 0) {
                Toast toast = Toast.makeText(getActivity(), result.response.getResultText(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
