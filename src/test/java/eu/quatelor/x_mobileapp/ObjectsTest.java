/*
 * Robolectric tests drive the app's object screens against a server whose JSON data the tests read
 * and change through server.find and server.list. Most tests log in through objectsOf, follow the
 * intents each screen starts, and bring the next screen up with launch or open. Every wait is a
 * condition handed to runUntil or JobHost.runUntil, so an assertion only reads state after the
 * load it depends on has arrived. Results that services post on the default EventBus are caught by
 * a Posted subscriber that the camera, postal code and reload tests register.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.telephony.TelephonyManager;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import alarms.AlarmFragment;
import alarms.AlarmsFragment;
import app.alarm.ObjectDetailsFragment;
import app.alarmsearch.AlarmObjectSearchFragment;
import app.database.DatabaseHelper;
import app.request.AlarmAddressSetRequest;
import app.request.RequestDispatcher;
import app.request.SetExitRequest;
import app.result.CameraUrlResult;
import app.result.ObjectCameraResult;
import app.result.PostalCodesResult;
import app.result.ServiceResponse;
import app.session.PushPreferences;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectCameraURLIntentService;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectCamerasIntentService;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmCancelActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceSelectClientActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewFragmentActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchActivity;
import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchPagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/** The objects area: object and alarm lists, the detail screens, alarm cancelling and the searches. */
public class ObjectsTest extends AppTest {

    /**
     * Prefix that all the detail screen's extra keys share. Each lookup appends a key name such as
     * PARAM_EXTRA_OBJECT_REF, so a mistyped suffix makes getStringExtra return null and
     * getIntExtra return the default 0.
     */
    private static final String DETAIL_EXTRA = "eu.quatelor.x_mobileapp.ui.object.detailpager.";

    /** The bold parts of a row text, joined by "|". */
    private static String bold(View root, int id) {
        // The cast only succeeds when the view's text carries spans, so the row must have been
        // drawn with its match highlighting applied.
        Spanned text = (Spanned) ((TextView) root.findViewById(id)).getText();
        StringBuilder parts = new StringBuilder();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            // Only a StyleSpan whose style is exactly BOLD counts, so BOLD_ITALIC or ITALIC spans
            // are skipped. For the filter " home  STREET" the name row gives "Home" and the
            // address row gives "Street", each from a single span.
            if (span.getStyle() == Typeface.BOLD) {
                // The separator goes before every part except the first, so two bold spans give
                // "a|b" and no bold span gives an empty string.
                parts.append(parts.length() > 0 ? "|" : "").append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
            }
        }
        return parts.toString();
    }

    private static void choose(android.app.Activity screen, int item) {
        // The PopupMenu only supplies an empty Menu instance. The activity inflates its own
        // options into it, and the item is then handed back so the selection runs through the
        // activity's real onOptionsItemSelected. If the activity adds no item with that id,
        // findItem returns null and null is passed on.
        Menu menu = new PopupMenu(screen, null).getMenu();
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(item));
    }

    /** Anna's objects list, with its two objects loaded. */
    private ListView annasObjects(AlarmObjectsActivity screen) {
        ListView list = screen.findViewById(R.id.alarmobjects);
        // The condition only holds once the adapter exists and reports exactly two rows, the count
        // the first user's data gives. Callers rely on this to know that the list's own server
        // answer is already in.
        JobHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private AlarmFragment alarmsPage(ObjectDetailNavigationActivity detail, int count) {
        AlarmFragment alarms = page(detail, AlarmFragment.class);
        // The adapter is null until the fragment has loaded. The condition is met only at exactly
        // the given count, so a wrong count never satisfies it.
        runUntil(() -> alarms.adapter != null && alarms.adapter.getCount() == count);
        return alarms;
    }

    private static void cancel(AlarmFragment alarms, int position) {
        // The row is built fresh from the adapter with no recycled view, then its alarm button is
        // clicked, so the click handler runs even though the row is not on screen.
        alarms.adapter.getView(position, null, alarms.grid).findViewById(R.id.button_alarm).performClick();
    }

    @Test
    public void objectsTabStoresTheObjectsAndFiltersThemByTypedWords() {
        // The first user's login gives two objects in a single group.
        AlarmObjectsActivity screen = objectsOf("anna@example.com", "anna-pass-1");
        ListView list = annasObjects(screen);
        // Loading the list also fills the local database: two object rows, one group row and one
        // FTS entry per object.
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "alarmobject"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "alarmgroup"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "FTS"));

        // every word must match (any case); a leading space and doubled spaces give no empty words
        EditText filter = screen.findViewById(R.id.editFilter);
        filter.setText(" home  STREET");
        // Both words must match the same object, so only the object whose name holds "home" and
        // whose address holds "street" remains.
        runUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("Home", bold(row, R.id.name));
        assertEquals("Street", bold(row, R.id.address));
        // "seaside" matches neither object, so this pair leaves no row even though "home" alone
        // would match one.
        filter.setText("home seaside");
        runUntil(() -> list.getAdapter().getCount() == 0);
        // An empty filter brings both objects back.
        filter.setText("");
        runUntil(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void theFirstObjectAloneInItsGroupIsASingleRow() {
        // Object 1002 is dropped from group G1 and put into a new group G3. This leaves the first
        // object alone in G1, so its row takes the single-row background.
        server.find("groups", "Reference", "G1").getAsJsonArray("Objects").remove(1);
        server.list("groups").add(JsonParser.parseString("{\"Type\": \"Direct\", \"Reference\": \"G3\", \"Name\": \"Holidays\", \"Users\": [\"anna@example.com\"], \"Objects\": [\"1002\"]}"));
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        // Drawables loaded from the same resource share one ConstantState, so assertSame checks
        // that the row uses exactly this background resource.
        Drawable.ConstantState single = app.getDrawable(R.drawable.list_section_single_row_bg).getConstantState();
        assertSame(single, row(annasObjects(objects), 0).findViewById(R.id.row_container).getBackground().getConstantState());
        // the assistance's object list draws its rows the same way
        shadowOf(objects).clickMenuItem(R.id.action_assistance);
        ListView choices = open(objects, ObjectAssistanceSelectClientActivity.class).findViewById(R.id.alarmobjects);
        runUntil(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 2);
        assertSame(single, row(choices, 0).findViewById(R.id.row_container).getBackground().getConstantState());
    }

    @Test
    public void aSingleObjectOpensItsDetailAtOnce() {
        // The second user has only one object, so the list screen opens its detail by itself. The
        // extras carry group G2, the Direct type, object 2001 and its alarm count of one.
        Intent detail = runUntilStarted(objectsOf("ben@example.com", "ben-pass-2"), ObjectDetailNavigationActivity.class);
        assertEquals("G2", detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_AUTH_REF"));
        assertEquals("Direct", detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_AUTH_TYPE"));
        assertEquals("2001", detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_OBJECT_REF"));
        assertEquals(1, detail.getIntExtra(DETAIL_EXTRA + "PARAM_EXTRA_ALARM_COUNT", 0));
    }

    @Test
    public void backFromASingleObjectsDetailShowsTheListAgain() {
        AlarmObjectsActivity screen = objectsOf("ben@example.com", "ben-pass-2");
        runUntilStarted(screen, ObjectDetailNavigationActivity.class);
        // Posted records the list's ServiceResponse, which marks that the reload after resume has
        // answered.
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // Pausing and resuming makes the list reload. Once the reload has answered and the main
        // looper is idle, no second detail has been started, so the automatic opening does not
        // repeat.
        screen.onPause();
        screen.onResume();
        runUntil(() -> posted.objects != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void alarmsTabListsTheObjectsWithAlarms() {
        AlarmObjectsActivity screen = objectsOf("anna@example.com", "anna-pass-1");
        // The loop keeps the last AlarmsFragment among the manager's fragments. It is then copied
        // into tab, an effectively final local, so the lambda can read it.
        AlarmsFragment alarms = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            alarms = fragment instanceof AlarmsFragment ? (AlarmsFragment) fragment : alarms;
        }
        AlarmsFragment tab = alarms;
        // Only one of the user's objects has alarms, so the tab shows a single Home row with its
        // image visible.
        runUntil(() -> tab.adapter.getCount() == 1);
        View row = row(tab.listView, 0);
        assertEquals("Home", text(row, R.id.name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());

        // Tapping that row opens the detail of object 1001, carrying its two alarms as the count.
        tap(tab.listView, 0);
        Intent detail = runUntilStarted(screen, ObjectDetailNavigationActivity.class);
        assertEquals("1001", detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_OBJECT_REF"));
        assertEquals(2, detail.getIntExtra(DETAIL_EXTRA + "PARAM_EXTRA_ALARM_COUNT", 0));
    }

    @Test
    public void anObjectOpensWithTabsFromItsFunctionsAndAnAlarmBadge() {
        // homeDetail yields the detail pager for object 1001, which has two alarms.
        ObjectDetailNavigationActivity detail = homeDetail();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < detail.mTabLayout.getTabCount(); i++) {
            // Each label is followed by a bar, so startsWith checks the first four tabs in order
            // while still allowing further tabs.
            tabs.append(detail.mTabLayout.getTabAt(i).getText()).append('|');
        }
        assertTrue(tabs.toString(), tabs.toString().startsWith("State|Alarms|Log|Actions|"));
        // The title is the R.string.cl text followed directly by the object reference.
        assertEquals(app.getString(R.string.cl) + "1001", detail.getSupportActionBar().getTitle().toString());

        alarmsPage(detail, 2);
        // With alarms present, the pager opens on the Alarms tab at index 1, and that tab's badge
        // shows the count of two.
        assertEquals(1, detail.mViewPager.getCurrentItem());
        assertEquals(2, detail.mTabLayout.getTabAt(1).getBadge().getNumber());
    }

    @Test
    public void anObjectsNotificationsShowOneAfterAnotherWhenItsDetailScreenOpens() {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        // The row is picked by its text. Opening the Holiday house object shows that object's
        // notifications as dialogs once its detail appears.
        tapRow(objects.findViewById(R.id.alarmobjects), "Holiday house");
        detailFrom(objects);
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The key box has moved to the garden shed.", shadowOf(first).getMessage().toString());
        // Confirming the first dialog is what brings up the next one, so the wait ends once the
        // latest dialog is a different instance.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call the neighbours before a visit.", shadowOf(second).getMessage().toString());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the last dialog is confirmed, no further dialog appears: the latest dialog is
        // still the second one, and it is closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(second.isShowing());
    }

    @Test
    public void statesPageGroupsAndSortsTheStatesAndRefreshes() {
        ObjectDetailNavigationActivity detail = homeDetail();
        // The states page is the pager's first page. Its list and adapter exist only once the
        // states have loaded.
        ObjectDetailsFragment states = (ObjectDetailsFragment) detail.pages[0];
        runUntil(() -> states.stateListView != null && states.stateListView.getAdapter() != null);
        View header = states.rootView.findViewById(R.id.alarmobjectheader);
        assertEquals("Home|Main Street 1|1234 AB Springfield",
                text(header, R.id.name) + "|" + text(header, R.id.address) + "|" + text(header, R.id.city));
        // surveillance and open/close sorted by name, the rest in server order; a state with
        // neither a name nor a value is left out
        assertEquals("[Surveillance]Fire=Armed,Intrusion=Armed,[Details]Mains power=OK,"
                + "[Opening and closing]Back door=Open,Front door=Closed,[Zones]Zone 3 rear door=Normal,", shown(states));

        // The entry at index 1 of the server's state list for 1001 is the one the page shows as
        // Fire. Changing it and calling the refresh listener directly reloads the page without a
        // swipe gesture. The spinner must be stopped once the new value is shown.
        JsonObject fire = server.find("objects", "R", "1001").getAsJsonArray("States").get(1).getAsJsonObject();
        fire.addProperty("State", "Alarm");
        states.refreshListener.onRefresh();
        runUntil(() -> shown(states).contains("Fire=Alarm"));
        assertTrue(!states.swipeRefresh.isRefreshing());
    }

    /**
     * Every row is rendered fresh and written as name=value followed by a comma. A row whose
     * section header is visible is prefixed with the header in brackets, so the string records
     * both the grouping and the order. For example, the first row of the home object gives
     * "[Surveillance]Fire=Armed,".
     */
    private static String shown(ObjectDetailsFragment states) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < states.stateListView.getAdapter().getCount(); i++) {
            View row = states.stateListView.getAdapter().getView(i, null, states.stateListView);
            if (row.findViewById(R.id.state_header).getVisibility() == View.VISIBLE) {
                rows.append('[').append(text(row, R.id.state_header)).append(']');
            }
            rows.append(text(row, R.id.state_name)).append('=').append(text(row, R.id.state_value)).append(',');
        }
        return rows.toString();
    }

    @Test
    public void alarmsPageListsTheAlarmsUnderTheirDay() {
        AlarmFragment alarms = alarmsPage(homeDetail(), 2);
        // The no_alarms placeholder stays hidden while the page holds alarms.
        assertEquals(View.GONE, alarms.rootView.findViewById(R.id.no_alarms).getVisibility());
        View first = alarms.adapter.getView(0, null, alarms.grid);
        // The first alarm of a day carries the date header above it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.alarm_grid_date_header_view).getVisibility());
        // The expected texts are formatted here with the same patterns and the default locale, so
        // the comparison holds whatever locale the test runs under.
        assertEquals(new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault()).format(1700030000000L),
                text(first, R.id.alarm_grid_date_header_view));
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(1700030000000L)
                + " Burglary Zone 3 rear door", text(first, R.id.alarm_grid_time) + " "
                + text(first, R.id.alarm_grid_text_line_1) + " " + text(first, R.id.alarm_grid_text_line_2));
        // The second alarm is parked at the centre, and its row shows the parked-call text from
        // the app's resources.
        View parked = alarms.adapter.getView(1, null, alarms.grid);
        assertEquals(app.getString(R.string.alarm_cancel_parked_call), text(parked, R.id.textView1));
    }

    @Test
    public void cancellingAnAlarmRemovesItAndReloads() {
        // The second user's object 2001 has a single alarm.
        ObjectDetailNavigationActivity detail = detailFrom(objectsOf("ben@example.com", "ben-pass-2"));
        AlarmFragment alarms = alarmsPage(detail, 1);
        // Cancelling it removes it on the server as well. The list then reloads empty, a toast
        // confirms the cancel, and the placeholder becomes visible.
        cancel(alarms, 0);
        runUntil(() -> alarms.adapter.getCount() == 0);
        assertEquals(app.getString(R.string.alarm_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, alarms.rootView.findViewById(R.id.no_alarms).getVisibility());
        assertEquals(0, server.find("objects", "R", "2001").getAsJsonArray("Alarms").size());
    }

    @Test
    public void anAlarmTheCentreHoldsOffersACallAndADispatchedOneOpensTheCancelScreen() {
        // a phone that may call
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // A GSM phone type and the CALL_PHONE permission set the device up for calling before
        // either call path below runs.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ObjectDetailNavigationActivity detail = homeDetail();
        AlarmFragment alarms = alarmsPage(detail, 2);

        // a parked call: the server's text in a dialog titled with the problem, and a call button
        cancel(alarms, 1);
        // ProgressDialog is a subclass of AlertDialog, so the condition skips it and ends only at
        // the dialog holding the server's answer.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fire", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("The alarm centre is handling this alarm."));
        // The positive button starts an ACTION_DIAL intent, which opens the dialler with the
        // centre's number rather than placing the call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0800 1234", dial.getAction() + " " + dial.getData());

        // a dispatched alarm: no text, so the cancel screen opens with the alarm
        server.find("objects", "R", "1001").getAsJsonArray("Alarms").get(0).getAsJsonObject().addProperty("State", "dispatched");
        cancel(alarms, 0);
        AlarmCancelActivity screen = open(detail, AlarmCancelActivity.class);
        assertEquals("Burglary|Zone 3 rear door", text(screen.getWindow().getDecorView(), R.id.alarm_details_1)
                + "|" + text(screen.getWindow().getDecorView(), R.id.alarm_details_2));
        // The cancel screen's call button also dials the centre and then finishes the screen. The
        // object still has both alarms on the server afterwards, so dialling does not cancel
        // anything.
        screen.findViewById(R.id.alarm_details_call).performClick();
        dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0800 1234", dial.getAction() + " " + dial.getData());
        assertTrue(screen.isFinishing());
        assertEquals(2, server.find("objects", "R", "1001").getAsJsonArray("Alarms").size());
    }

    @Test
    public void objectSearchAsksTheServerAndRemembersTheQuery() {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        annasObjects(objects); // the list's own answer is in: every later one is the search's
        // The menu choice starts the search screen, and launch then builds that screen from the
        // intent that was started.
        choose(objects, R.id.action_object_search);
        AlarmObjectSearchActivity search = launch(AlarmObjectSearchActivity.class,
                shadowOf(objects).getNextStartedActivity());
        // Before any query is typed, the search lists both objects, and the second row carries a
        // group header.
        runUntil(() -> search.resultItems.size() == 2);
        assertEquals(View.VISIBLE, search.searchView.getVisibility());
        assertEquals(View.VISIBLE, row(search.listView, 1).findViewById(R.id.group_header).getVisibility());

        // Submitting "holiday" narrows the result to one object and stores the query as a single
        // suggestion. Choosing that suggestion puts the text back into the search view.
        search.searchView.setQuery("holiday", true);
        runUntil(() -> search.resultItems.size() == 1);
        assertEquals(1, search.suggestionAdapter.getCount());
        search.onSuggestionClick(0);
        assertEquals("holiday", search.searchView.getQuery().toString());

        // Position 1 is tapped although only one result remains, so the list holds a row ahead of
        // that result. The detail opens for group G1 and object 1002.
        tap(search.listView, 1);
        Intent detail = runUntilStarted(search, ObjectDetailNavigationActivity.class);
        assertEquals("G1|1002", detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_AUTH_REF") + "|" + detail.getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_OBJECT_REF"));
    }

    @Test
    public void aSearchWithMoreThanAPageOfObjectsSaysSo() {
        AlarmObjectsActivity objects = objectsOf("anna@example.com", "anna-pass-1");
        annasObjects(objects);
        JsonArray groupObjects = server.find("groups", "Reference", "G1").getAsJsonArray("Objects");
        // This adds 100 objects, with references "90" to "999", both to the server and to group
        // G1, for 102 in all. The search stops at 100 results, and a toast says that more exist.
        for (int i = 0; i < 100; i++) {
            JsonObject object = new JsonObject();
            object.addProperty("R", "9" + i);
            object.addProperty("N", "Flat " + i);
            server.list("objects").add(object);
            groupObjects.add("9" + i);
        }
        choose(objects, R.id.action_object_search);
        AlarmObjectSearchActivity search = launch(AlarmObjectSearchActivity.class,
                shadowOf(objects).getNextStartedActivity());
        runUntil(() -> search.resultItems.size() == 100);
        assertEquals(app.getString(R.string.object_search_to_many_records), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPagerSearchesWithTheServersFields() {
        AlarmObjectsActivity objects = objectsOf("ben@example.com", "ben-pass-2");
        runUntilStarted(objects, ObjectDetailNavigationActivity.class); // the list's own answer is in
        choose(objects, R.id.action_object_search_pager);
        AlarmObjectSearchPagerActivity pager = launch(AlarmObjectSearchPagerActivity.class,
                shadowOf(objects).getNextStartedActivity());
        // The pager's first fragment is the field search. It is ready once it has one result and
        // the two search fields the server describes.
        AlarmObjectSearchFragment search = (AlarmObjectSearchFragment) pager.fragments[0];
        runUntil(() -> search.results.size() == 1 && search.resultsAdapter.searchFields.size() == 2);
        // The plain search view is hidden, and searching goes through the form in the list's first
        // row instead.
        assertEquals(View.GONE, search.searchView.getVisibility());

        View form = row(search.resultList, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.search_view_container).getVisibility());
        EditText name = form.findViewById(R.id.searchView_0);
        assertEquals("Object name", name.getHint().toString());
        // A required field left empty blocks the search and sets the must-have-value error on that
        // field.
        form.findViewById(R.id.search_button).performClick();
        assertEquals(app.getString(R.string.validate_must_have_value), name.getError().toString());

        // With a value in the field the search runs. The result is then tapped at position 1,
        // below the form row.
        name.setText("shop");
        form.findViewById(R.id.search_button).performClick();
        runUntil(() -> search.results.size() == 1);
        tap(search.resultList, 1);
        assertEquals("2001", runUntilStarted(pager, ObjectDetailNavigationActivity.class).getStringExtra(DETAIL_EXTRA + "PARAM_EXTRA_OBJECT_REF"));
    }

    @Test
    public void homeScreenShowsATileForEachFunctionWithTheAlarmCount() {
        Intent intent = runUntilStarted(objectsOf("ben@example.com", "ben-pass-2"), ObjectDetailNavigationActivity.class);
        // The home screen is launched with a copy of the detail intent the list started, with only
        // the target class changed, so it receives the same extras.
        ObjectDetailHomeActivity home = launch(ObjectDetailHomeActivity.class,
                new Intent(intent).setClass(app, ObjectDetailHomeActivity.class));
        // functions entry 1 is the Alarms tile, and it is ready once its count reaches the
        // object's one alarm.
        runUntil(() -> home.functions.size() > 1 && home.functions.get(1).count == 1);
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < home.adapter.getCount(); i++) {
            tiles.append(home.adapter.getItem(i).title).append('|');
        }
        assertTrue(tiles.toString(), tiles.toString().startsWith("State|Alarms|Contacts|"));
        assertEquals("Shop", text(home.findViewById(R.id.alarmobjectheader), R.id.name));
        assertEquals(app.getString(R.string.cl) + "2001", home.getSupportActionBar().getTitle().toString());

        android.widget.GridView grid = home.findViewById(R.id.grid_view);
        // Grid position 2 opens the contacts screen. Position 1, the Alarms tile, opens the detail
        // pager with the object's details parcelled under the "model" extra.
        grid.performItemClick(null, 2, 2);
        assertEquals(ContactsOverviewFragmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        Intent pager = shadowOf(home).getNextStartedActivity();
        assertEquals(ObjectDetailNavigationActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("2001", ((AlarmObjectDetails) pager.getParcelableExtra("model")).getReference());
    }

    @Test
    public void addressAndExitRequestsChangeTheOpenObject() {
        ObjectDetailNavigationActivity detail = detailFrom(objectsOf("ben@example.com", "ben-pass-2"));
        // The request sends the session's details instance after it has been edited here, and the
        // server then stores the new address for 2001.
        AlarmObjectDetails edited = PushPreferences.alarmSession.details;
        edited.setAddress("Market Square 5");
        AlarmAddressSetRequest address = new AlarmAddressSetRequest(detail, edited);
        new RequestDispatcher(detail).start(address, false);
        runUntil(() -> address.result != null);
        assertNull(address.result.getError());
        assertEquals("Market Square 5", server.find("objects", "R", "2001").get("Address").getAsString());

        // An empty address makes the server answer with a ValidationError in the request's result.
        edited.setAddress("");
        AlarmAddressSetRequest refused = new AlarmAddressSetRequest(detail, edited);
        new RequestDispatcher(detail).start(refused, false);
        runUntil(() -> refused.result != null);
        assertEquals("ValidationError", refused.result.getError().getErrorString());

        // The exit request takes its context through the field rather than a constructor.
        // Afterwards the first two states of 2001 read Armed and Closed on the server.
        SetExitRequest exit = new SetExitRequest();
        exit.context = detail;
        new RequestDispatcher(detail).start(exit, false);
        runUntil(() -> exit.result != null);
        assertEquals("Armed|Closed", server.find("objects", "R", "2001").getAsJsonArray("States").get(0).getAsJsonObject().get("State").getAsString()
                + "|" + server.find("objects", "R", "2001").getAsJsonArray("States").get(1).getAsJsonObject().get("State").getAsString());
    }

    /** What the services post, for the tests that wait on it. */
    public static final class Posted {
        /**
         * Each field holds the last posted result of its type and stays null until one arrives.
         * Tests check for non-null to know that a service has answered.
         */
        ObjectCameraResult cameras;
        CameraUrlResult cameraUrl;
        PostalCodesResult postalCodes;
        ServiceResponse objects;

        /**
         * EventBus chooses a handler by its parameter type, so each on method records only its own
         * result type.
         */
        @Subscribe
        public void on(ServiceResponse result) {
            objects = result;
        }

        @Subscribe
        public void on(ObjectCameraResult result) {
            cameras = result;
        }

        @Subscribe
        public void on(CameraUrlResult result) {
            cameraUrl = result;
        }

        @Subscribe
        public void on(PostalCodesResult result) {
            postalCodes = result;
        }
    }

    @Test
    public void cameraAndPostalCodeServicesAnswerForTheOpenObject() {
        // Opening the second user's object comes first, before any service is asked for cameras.
        detailFrom(objectsOf("ben@example.com", "ben-pass-2"));
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // The camera list and camera URL services are queued as JobIntentService work under their
        // own job ids, and the URL request names camera cam-2.
        JobIntentService.enqueueWork(app, AlarmObjectCamerasIntentService.class, 1110,
                new Intent("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERAS"));
        JobIntentService.enqueueWork(app, AlarmObjectCameraURLIntentService.class, 1120,
                new Intent("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERA_URL")
                        .putExtra("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERA_ID", "cam-2"));
        // The postal code service is started with the code 5678EF as its address string.
        PermissionIntentService.startService(app, new Intent("nl.dorrivik.dorrivik.service.action.ACTION_GET_ADDRESS_FROM_POSTAL")
                .putExtra("nl.dorrivik.dorrivik.service.param.PARAM_ADDRESS_STRING", "5678EF"));
        // The three services answer independently, so the condition waits for all three results
        // before any of them is read.
        runUntil(() -> posted.cameras != null && posted.cameraUrl != null && posted.postalCodes != null);

        assertEquals("Shop floor|Storage", posted.cameras.objectCameras.get(0).getName() + "|" + posted.cameras.objectCameras.get(1).getName());
        // Camera cam-2 comes back as Storage, the second camera in the list, and its URL is filled
        // in.
        assertEquals("Storage", posted.cameraUrl.cameraUrlResponse.getCameraUrl().getName());
        assertNotNull(posted.cameraUrl.cameraUrlResponse.getCameraUrl().getUrl());
        // The postal code lookup returns two streets, in this order.
        assertEquals(Arrays.asList("Market Square", "Harbour Lane"), Arrays.asList(
                posted.postalCodes.postalCodes.get(0).getStreet(), posted.postalCodes.postalCodes.get(1).getStreet()));
    }
}
