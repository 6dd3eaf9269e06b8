/*
 * Shows one contact's names, channel check boxes and addresses in an editable dialog. The contact
 * comes from the public `contact` field, which the caller sets before showing the dialog.
 * onCreateView copies the contact's values into the views. onClick compares each view with the
 * contact and writes any differing value back into that same object. It then reports through
 * ContactDialogCallback whether anything differed and dismisses. The target fragment must be set,
 * and must implement ContactDialogCallback, before the button is pressed.
 */
package app.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import eu.dorrivik.service2.model.ContactListContact;
import eu.quatelor.sas.client.R;

public class ContactDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The view fields are assigned in onCreateView and read back in onClick, so onClick depends on
     * onCreateView having run.
     */
    public CheckBox emailCheck;
    public TextView emailText;

    public CheckBox pushCheck;

    public CheckBox callCheck;
    public TextView callText;

    public CheckBox smsCheck;
    public TextView smsText;

    public TextView firstNameText;
    public TextView lastNameText;

    /**
     * Assigned directly by ContactsFragment.onItemClick before show(). onClick edits this object
     * in place, so the caller sees the changes through its own reference without any copy being
     * returned.
     */
    public ContactListContact contact;

    /**
     * Treats a null stored value or the literal text "null" as empty, so a field left blank for
     * such a value is not reported as changed. Example: stored "null" and field "" gives false.
     * Stored "Ann" and field "Anna" gives true.
     */
    public boolean isTextChanged(String contactValue, CharSequence text) {
        String s = text.toString();
        return !(s == null ? "" : s).equals(contactValue == null || "null".equals(contactValue) ? "" : contactValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int width = getArguments().getInt("arg_width");
            int height = getArguments().getInt("arg_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog recreated by the system (after a rotation) has no contact to edit, so it closes.
        if (contact == null) {
            dismiss();
            return null;
        }
        View inflatedView = inflater.inflate(R.layout.fragment_xhome_contact_dialog, container);
        firstNameText = (TextView) inflatedView.findViewById(R.id.txtFirstName);
        lastNameText = (TextView) inflatedView.findViewById(R.id.txtLastName);

        emailCheck = (CheckBox) inflatedView.findViewById(R.id.chkEmail);
        emailText = (TextView) inflatedView.findViewById(R.id.txtEmail);

        pushCheck = (CheckBox) inflatedView.findViewById(R.id.chkPush);

        smsCheck = (CheckBox) inflatedView.findViewById(R.id.chkSms);
        smsText = (TextView) inflatedView.findViewById(R.id.txtSms);

        callCheck = (CheckBox) inflatedView.findViewById(R.id.chkCall);
        callText = (TextView) inflatedView.findViewById(R.id.txtCall);

        Button btnDone = (Button) inflatedView.findViewById(R.id.button1);
        btnDone.setOnClickListener(this);

        // The title uses only non-empty names, and trim drops the leading space when the first
        // name is missing. Example: first null and last "Lee" gives " Lee", which becomes "Lee".
        // First "Ann" and last "Lee" gives "Ann Lee".
        String title = "";
        if (contact.getFirstName() != null && contact.getFirstName().length() > 0) {
            title = contact.getFirstName();
        }
        if (contact.getLastName() != null && contact.getLastName().length() > 0) {
            title = title + " " + contact.getLastName();
        }
        title = title.trim();
        this.getDialog().setTitle(title);

        // Null or "null" values are not written into the view, so the field keeps the layout's
        // text. isTextChanged later treats that value as empty.
        if (contact.getFirstName() != null && !contact.getFirstName().equals("null")) {
            firstNameText.setText(contact.getFirstName());
        }
        if (contact.getLastName() != null && !contact.getLastName().equals("null")) {
            lastNameText.setText(contact.getLastName());
        }

        // Each check box mirrors one of the contact's four channel flags, and onClick compares
        // each box back against its own flag.
        emailCheck.setChecked(contact.isEmail());
        if (contact.getEmailAddress() != null && !contact.getEmailAddress().equals("null")) {
            emailText.setText(contact.getEmailAddress());
        }

        pushCheck.setChecked(contact.isPush());

        smsCheck.setChecked(contact.isSms());
        if (contact.getPhoneSmsNumber() != null && !contact.getPhoneSmsNumber().equals("null")) {
            smsText.setText(contact.getPhoneSmsNumber());
        }

        callCheck.setChecked(contact.isVoice());
        if (contact.getPhoneVoiceNumber() != null && !contact.getPhoneVoiceNumber().equals("null")) {
            callText.setText(contact.getPhoneVoiceNumber());
        }
        return inflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size is set in onResume because the dialog and its window exist by then. The
        // dialog fills the screen width and is only as tall as its content.
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onClick(View v) {
        // Every field is checked on its own, and any single difference is enough to set
        // dataChanged to true. All differing fields are written back, not just the first one
        // found. Example: editing only the SMS number sets only that value and reports true.
        boolean dataChanged = false;
        if (isTextChanged(contact.getFirstName(), firstNameText.getText())) {
            contact.setFirstName(firstNameText.getText().toString());
            dataChanged = true;
        }
        if (isTextChanged(contact.getLastName(), lastNameText.getText())) {
            contact.setLastName(lastNameText.getText().toString());
            dataChanged = true;
        }

        boolean temp = contact.isEmail();
        if (emailCheck.isChecked() != temp) {
            contact.setEmail(emailCheck.isChecked());
            dataChanged = true;
        }
        temp = contact.isPush();
        if (pushCheck.isChecked() != temp) {
            contact.setPush(pushCheck.isChecked());
            dataChanged = true;
        }
        temp = contact.isSms();
        if (smsCheck.isChecked() != temp) {
            contact.setSms(smsCheck.isChecked());
            dataChanged = true;
        }
        temp = contact.isVoice();
        if (callCheck.isChecked() != temp) {
            contact.setVoice(callCheck.isChecked());
            dataChanged = true;
        }

        if (isTextChanged(contact.getEmailAddress(), emailText.getText())) {
            contact.setEmailAddress(emailText.getText().toString());
            dataChanged = true;
        }
        if (isTextChanged(contact.getPhoneSmsNumber(), smsText.getText())) {
            contact.setPhoneSmsNumber(smsText.getText().toString());
            dataChanged = true;
        }
        if (isTextChanged(contact.getPhoneVoiceNumber(), callText.getText())) {
            contact.setPhoneVoiceNumber(callText.getText().toString());
            dataChanged = true;
        }
        ((ContactDialogCallback) getTargetFragment()).onDialogResult(dataChanged);
        // The dialog closes whether or not anything changed, after the target fragment has already
        // received the result.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
