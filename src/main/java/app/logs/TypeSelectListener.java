/*
 * Handles a choice from a list dialog on the add-log-line screen: it closes the dialog, stores the
 * chosen index on the activity, clears the custom text and shows the chosen option's label. Index
 * 0 reveals the custom text field, focuses it and asks for the soft keyboard; any other index
 * hides the field.
 */
package app.logs;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormAddLogLineActivity;

public final class TypeSelectListener implements DialogInterface.OnClickListener
{
    public final SessionFormAddLogLineActivity activity;

    public TypeSelectListener(final SessionFormAddLogLineActivity activity)
    {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog,final int which)
    {
        dialog.dismiss();
        this.activity.selectedIndex = which;
        // Cleared on every choice, so text typed for an earlier custom entry is not kept.
        this.activity.customText.setText("");
        this.activity.selectionText.setText(this.activity.logTextOptions.get(which));
        // the first option lets the user type a custom text
        if (this.activity.selectedIndex == 0)
        {
            this.activity.customText.setVisibility(View.VISIBLE);
            this.activity.customText.requestFocus();
            InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
            // getSystemService can return null, which skips showing the keyboard.
            if (imm != null)
            {
                // Flag 2 is InputMethodManager.SHOW_FORCED.
                imm.showSoftInput(this.activity.customText, 2);
            }
        }
        else
        {
            this.activity.customText.setVisibility(View.GONE);
        }
    }
}
