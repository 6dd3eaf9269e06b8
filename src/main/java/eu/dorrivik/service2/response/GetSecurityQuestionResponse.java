/*
 * Carries one security question and its answer from the JSON keys "Question" and "Answer". Both
 * strings are parcelled after the AppRestResult fields, question first.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSecurityQuestionResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Answer")
    private String mAnswer;

    @Expose
    @SerializedName("Question")
    private String mQuestion;

    public GetSecurityQuestionResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The question goes before the answer. The constructor reads them back in that order, so
        // both sides must change together.
        out.writeString(mQuestion);
        out.writeString(mAnswer);
    }

    public GetSecurityQuestionResponse(Parcel in) {
        super(in);
        mQuestion = in.readString();
        // Either string may be null. Parcel writes and reads null strings without error.
        mAnswer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetSecurityQuestionResponse> CREATOR = new Creator<GetSecurityQuestionResponse>() {

        @Override
        public GetSecurityQuestionResponse createFromParcel(Parcel source) {
            return new GetSecurityQuestionResponse(source);
        }

        @Override
        public GetSecurityQuestionResponse[] newArray(int size) {
            return new GetSecurityQuestionResponse[size];
        }
    };


    /**
     * Returns whatever the server sent or a setter stored, possibly null.
     */
    public String getAnswer() {
        return mAnswer;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }


}
