package listener;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

/**
 * Puts the example question picked from the list into the question field.
 */
public final class QuestionSelectListener implements DialogInterface.OnClickListener {

    public final SecurityQuestionActivity activity;

    public QuestionSelectListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index in the dialog's list, so the dialog items must be getQuestions() in
        // the same order.
        activity.questionText.setText(activity.securityInfo.getQuestions().get(which));
    }
}
