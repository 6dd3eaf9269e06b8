/*
 * Carries a security question and its answer as two strings, mapped to the Question and Answer
 * JSON keys by Gson. There is no superclass state, so the parcel form is just the question
 * followed by the answer. writeToParcel and the Parcel constructor both use that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The `SetSecurityQuestion` request class
 */
public class SetSecurityQuestionRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Question")
    private String mQuestion;

    @Expose
    @SerializedName("Answer")
    private String mAnswer;

    public SetSecurityQuestionRequest() {
        // Default constructor
    }

    public SetSecurityQuestionRequest(Parcel in) {
        // There is no super(in) call because there is no parent parcel state, so the first string
        // read is the question.
        mQuestion = in.readString();
        mAnswer = in.readString();
    }

    public static final Parcelable.Creator<SetSecurityQuestionRequest> CREATOR = new Parcelable.Creator<SetSecurityQuestionRequest>() {
        @Override
        public SetSecurityQuestionRequest createFromParcel(final Parcel in) {
            return new SetSecurityQuestionRequest(in);
        }

        @Override
        public SetSecurityQuestionRequest[] newArray(final int size) {
            return new SetSecurityQuestionRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Question first, then answer; swapping these lines without also swapping the reads would
        // exchange the two values on the receiving side.
        dest.writeString(mQuestion);
        dest.writeString(mAnswer);
    }

    /**
     * @return the answer
     */
    public String getAnswer() {
        return mAnswer;
    }

    /**
     * @return the question
     */
    public String getQuestion() {
        return mQuestion;
    }

    /**
     * @param answer the answer to set
     */
    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    /**
     * @param question the question to set
     */
    public void setQuestion(String question) {
        mQuestion = question;
    }
}
