/*
 * Builds the object's action page: onCreateView inflates the layout, wires each button to open its
 * screen through bind, and then lets showGranted hide every button whose function is missing from
 * the alarm session's details. onAlarmObjectChanged reruns showGranted when the object changes, so
 * the visible buttons follow the current object's function list.
 */
package d7;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.session.PushPreferences;

import base.BaseFragment;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestFragmentActivity;
import eu.quatelor.x_mobileapp.ui.valviro.ValviRoActivity;

import java.util.List;

/**
 * The "Actions" page of the object detail screen: one button per granted function (contacts,
 * overtime, test, lone worker), each opening its screen, which reads the object from the alarm session.
 */
public class ObjectActionsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_object_actions, container, false);
        bind(R.id.action_contacts, ContactsOverviewFragmentActivity.class);
        bind(R.id.action_overtime, AlarmObjectSchedulesFragmentActivity.class);
        bind(R.id.action_test, AlarmObjectTestFragmentActivity.class);
        bind(R.id.action_valviro, ValviRoActivity.class);
        showGranted();
        return rootView;
    }

    @Override
    public void onAlarmObjectChanged(AlarmObjectDetails details) {
        // This check keeps showGranted from running while rootView is null; onCreateView calls
        // showGranted itself once the layout exists.
        if (rootView != null) {
            showGranted();
        }
    }

    private void bind(int buttonId, final Class<?> screen) {
        // The screen class is captured by the listener, so each button starts its own activity
        // with a plain Intent and no extras.
        rootView.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    private void showGranted() {
        // With no details in the session, functions stays null and has returns false for every
        // name, so all four buttons are hidden.
        List<String> functions = PushPreferences.alarmSession.details != null
                ? PushPreferences.alarmSession.details.getFunctions() : null;
        // Either grant is enough: a list holding only Contactlist-edit still makes the contacts
        // button visible.
        boolean contacts = has(functions, "Contactlist-view") || has(functions, "Contactlist-edit");
        rootView.findViewById(R.id.action_contacts).setVisibility(contacts ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.action_overtime).setVisibility(has(functions, "Overtime") ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.action_test).setVisibility(has(functions, "Teststate") ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.action_valviro).setVisibility(has(functions, "Monitor") ? View.VISIBLE : View.GONE);
    }

    private static boolean has(List<String> functions, String function) {
        // This is an exact, case-sensitive match through List.contains, and a null list counts as
        // no grant.
        return functions != null && functions.contains(function);
    }
}
