/*
 * Lets the user set a security question and answer, prefilled from a GetSecurityQuestionResponse
 * in the launching intent. onCreate wires the save, cancel and examples buttons, then dispatches a
 * SecurityInfoRequest. createRequest stores that result in securityInfo and reveals the examples
 * button when sample questions exist. Saving trims both fields, rejects an empty one with a toast,
 * and otherwise dispatches SetSecurityQuestionRequest2. Its completion in createRequest shows a
 * success toast and closes the screen. receive closes the screen for any request it gets.
 */
package eu.quatelor.x_mobileapp.ui.account.security;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.core.AppConfig;
import listener.QuestionSelectListener;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ResultListener;
import app.request.SecurityInfoRequest;
import app.request.SetSecurityQuestionRequest2;
import app.result.SecurityInfoResult;

import java.util.List;
import java.util.Objects;

public class SecurityQuestionActivity extends AppCompatActivity
        implements RequestFactory, ResultListener {

    /**
     * Null until createRequest handles the SecurityInfoRequest. The examples click handler
     * dereferences it, so that button must stay hidden until this field is set.
     */
    public GetSecurityInfoResponse securityInfo;

    public EditText questionText;
    public EditText answerText;
    public ImageButton examplesButton;



    @Override
    public final ApiRequest createRequest(ApiRequest data) {
        if ( data instanceof SecurityInfoRequest ) {
            // The cast assumes the request's result is a SecurityInfoResult. A null or empty
            // question list leaves the examples button hidden.
            securityInfo = ((SecurityInfoResult)((SecurityInfoRequest) data).result).response;

            if (securityInfo.getQuestions() != null && securityInfo.getQuestions().size() > 0) {
                examplesButton.setVisibility(View.VISIBLE);
            }



        }
        else if (  data instanceof SetSecurityQuestionRequest2)
        {

            Toast.makeText(this, getResources().getText(R.string.alert_message_security_question_success ).toString(), Toast.LENGTH_LONG).show();

            finish();
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);

        // self gives the anonymous click listeners the activity they pass to hideKeyboard.
        final AppCompatActivity self = this;

        questionText = (EditText) findViewById(R.id.question_text);
        answerText = (EditText) findViewById(R.id.answer_text);

        // The extra must be present: response is dereferenced without a null check, so starting
        // this screen without it throws.
        GetSecurityQuestionResponse response = getIntent().getParcelableExtra("GetSecurityQuestionResponse");


        if ( response.getQuestion() != null ) {
            questionText.setText(response.getQuestion());
        }

        if ( response.getAnswer() != null ) {
            answerText.setText(response.getAnswer());
        }

        Button button = (Button) findViewById(R.id.saveButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard(self);

                questionText.clearFocus();
                questionText.setFocusableInTouchMode(true);
                answerText.clearFocus();
                answerText.setFocusableInTouchMode(true);


                boolean valid = true;

                String question = questionText.getText().toString().trim();
                String answer = answerText.getText().toString().trim();

                // Trimmed values are checked, so whitespace-only input counts as empty. In that
                // case only the error toast appears and nothing is sent.
                if ( question.length() == 0 || answer.length() == 0 ) {
                    Toast.makeText(SecurityQuestionActivity.this, getResources().getText(R.string.alert_message_security_question_error ).toString(), Toast.LENGTH_LONG).show();
                    valid = false;
                }


                if ( valid == true ) {


                    question = questionText.getText().toString().trim();
                    answer = answerText.getText().toString().trim();

                    ApiRequest request = new SetSecurityQuestionRequest2(question, answer);
                    RequestDispatcher sendService = new RequestDispatcher(SecurityQuestionActivity.this);
                    // Sent with false as the second argument, as is the info request below. The
                    // registration and reset screens pass true.
                    sendService.start(request, false);

                }
            }

        });



        button = (Button) findViewById(R.id.cancelButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard(self);

                finish();
            }
        });


        examplesButton = (ImageButton) findViewById(R.id.examplesButton);
        examplesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard(self);

                String title = getResources().getText(R.string.spinner_label_select).toString();

                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SecurityQuestionActivity.this);

                builder.setTitle(title);


                // toArray into a CharSequence array requires every question element to be a
                // CharSequence; otherwise an ArrayStoreException is thrown. Tapping an item is
                // handled by QuestionSelectListener.
                List<?> tempList = securityInfo.getQuestions();
                CharSequence[] mStringArray = new CharSequence[tempList.size()];
                mStringArray = tempList.toArray(mStringArray);

                QuestionSelectListener listener = new QuestionSelectListener( SecurityQuestionActivity.this );

                builder.setItems(mStringArray, listener);


                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();

            }
        });

        // Stays hidden until createRequest reports at least one sample question.
        examplesButton.setVisibility(View.GONE);

        Objects.requireNonNull(XmobileApplication.config);


        String appType = AppConfig.endpoint.AppType;

        // The info request is built with the endpoint's AppType. It is dispatched after every view
        // is bound, so createRequest finds examplesButton already set.
        ApiRequest getInfoRequest = new SecurityInfoRequest( appType );

        RequestDispatcher dispatcher = new RequestDispatcher(this);

        dispatcher.start(getInfoRequest, false);

    }

    /**
     * Uses the focused view's window token. When nothing has focus it falls back to a new,
     * unattached View, so there is always a view to ask for a token.
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();

        if (v == null) {
            v = new View(activity);
        }

        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Finishes the screen for whatever request is passed in, without looking at its result.
     */
    @Override
    public final void receive(ApiRequest request) {
        finish();
    }
}
