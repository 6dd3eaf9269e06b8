/*
 * Holds a security reply: a question and its answer, a PIN expiry value, and a list of available
 * questions. All four come from JSON through Gson. For parcelling, they are written after the
 * AppRestResult fields in a fixed sequence that differs from the declaration order. The Parcel
 * constructor has to mirror that sequence exactly.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSecurityInfoResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Answer")
    private String answer;

    @Expose
    @SerializedName("PinExpireDays")
    private String pinExpireDays;

    @Expose
    @SerializedName("Question")
    private String question;

    @Expose
    @SerializedName("Questions")
    private List<String> mQuestions = new ArrayList<>();




    public GetSecurityInfoResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order is question, answer, expiry, then the list, not the order of the fields above.
        // A new field must be added at the same position in both writeToParcel and the
        // constructor.
        out.writeString(question);
        out.writeString(answer);
        out.writeString(pinExpireDays);
        // writeStringList writes the count and then each string. A null list is written as a -1
        // count.
        out.writeStringList(mQuestions);
    }

    public GetSecurityInfoResponse(Parcel in) {
        super(in);
        question = in.readString();
        answer = in.readString();
        pinExpireDays = in.readString();
        // A -1 count from a null list makes this return null.
        mQuestions = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetSecurityInfoResponse> CREATOR = new Creator<GetSecurityInfoResponse>() {

        @Override
        public GetSecurityInfoResponse createFromParcel(Parcel source) {
            return new GetSecurityInfoResponse(source);
        }

        @Override
        public GetSecurityInfoResponse[] newArray(int size) {
            return new GetSecurityInfoResponse[size];
        }
    };


    public String getAnswer() {
        return answer;
    }

    public String getPinExpireDays() {
        return pinExpireDays;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the stored list, so edits by callers change this response.
     */
    public List<String> getQuestions() {
        return mQuestions;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPinExpireDays(String pinExpireDays) {
        this.pinExpireDays = pinExpireDays;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestions(List<String> questions) {
        this.mQuestions = questions;
    }
}
