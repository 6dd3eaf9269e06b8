/*
 * Dialog for one member of a contact list. newInstance puts the list id, contact id, name and
 * initial push flag into the arguments, which survive recreation. The live checkbox state is kept
 * in pushChecked: it is updated on each tick and saved in onSaveInstanceState, so a recreated
 * dialog keeps the user's choice rather than the initial value. OK writes the flag through
 * ContactListDao and then calls onContactListChanged on the pager fragments. The neutral button
 * starts EditContactMethodsActivity with the list and contact ids.
 */
package app.contacts2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.database.ContactListDao;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.EditContactMethodsActivity;

/**
 * Shows one member of a contact list with its push flag. OK stores the flag in
 * contactlist_contact and switches the contacts pager into edit mode, so the change can be saved;
 * the neutral button opens all contact methods of the member.
 */
public class ContactPickerDialog extends DialogFragment {

    /**
     * Argument keys; ARG_PUSH also keys the saved state, where it holds the current choice instead
     * of the initial one.
     */
    private static final String ARG_LIST_ID = "arg_contactlist_id";
    private static final String ARG_CONTACT_ID = "arg_contact_id";
    private static final String ARG_FULL_NAME = "arg_full_name";
    private static final String ARG_PUSH = "arg_push";

    /**
     * Current state of the single checkbox, read when OK is pressed.
     */
    public boolean pushChecked;

    public static DialogFragment newInstance(int listId, String contactId, String fullName, boolean pushSelected) {
        ContactPickerDialog dialog = new ContactPickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_LIST_ID, listId);
        args.putString(ARG_CONTACT_ID, contactId);
        args.putString(ARG_FULL_NAME, fullName);
        args.putBoolean(ARG_PUSH, pushSelected);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Saved state comes first, so after a rotation the user's last tick wins over the value
        // passed to newInstance.
        pushChecked = savedInstanceState != null ? savedInstanceState.getBoolean(ARG_PUSH) : args.getBoolean(ARG_PUSH);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString(ARG_FULL_NAME))
                .setMultiChoiceItems(new CharSequence[]{getString(R.string.contact_method_push)}, new boolean[]{pushChecked},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Only one item is shown, so which is always 0 and just the
                                // checked state matters.
                                pushChecked = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactListDao dao = new ContactListDao(requireActivity(), 1);
                        // Stores the flag for this list and contact as it stands when OK is
                        // pressed.
                        dao.updatePush(args.getInt(ARG_LIST_ID), args.getString(ARG_CONTACT_ID), pushChecked);
                        // Every ContactPagerFragment held directly by the activity's fragment
                        // manager is told; fragments nested as children of another fragment are
                        // not in this list.
                        for (Fragment fragment : requireActivity().getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ContactPagerFragment) {
                                ((ContactPagerFragment) fragment).onContactListChanged();
                            }
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.contacts_methods, new DialogInterface.OnClickListener() {
                    // The extras use full key strings, which the target activity must read under
                    // the same names.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // all contact methods of this member, on their own screen
                        startActivity(new Intent(requireActivity(), EditContactMethodsActivity.class)
                                .putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_LIST_ID", args.getInt(ARG_LIST_ID))
                                .putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", args.getString(ARG_CONTACT_ID)));
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument and read back in onCreateDialog.
        outState.putBoolean(ARG_PUSH, pushChecked);
    }
}
