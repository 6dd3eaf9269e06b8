/*
 * Carries a security question response with the base REST status through a parcel. Callers set the
 * response through the public field; the parcel holds the base state first and then the response.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

@SuppressWarnings("NullableProblems")
public final class SecurityQuestionResult2 extends AppRestBaseResult {
    public GetSecurityQuestionResponse securityQuestion;

    public SecurityQuestionResult2(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public SecurityQuestionResult2(Throwable _error) {
        super(-1, _error);
    }

    public SecurityQuestionResult2(Parcel src) {
        super(src);
        // The read order must mirror writeToParcel; a response written as null is restored as
        // null.
        securityQuestion = src.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are passed on so the nested response gets the same write context.
        dest.writeParcelable(securityQuestion, flags);
    }

    public static final Creator<SecurityQuestionResult2> CREATOR = new Creator<SecurityQuestionResult2>() {
        @Override   public SecurityQuestionResult2 createFromParcel(Parcel source) { return new SecurityQuestionResult2(source); }
        @Override   public SecurityQuestionResult2[] newArray(int size) { return new SecurityQuestionResult2[size]; }
    };
}
