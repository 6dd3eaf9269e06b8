/*
 * Carries log lines with the base result state, built from a status and message, a throwable, or a
 * Parcel. The lines are written as a typed list after the base fields and read back in the same
 * position.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.List;

public final class LogLinesResult extends AppRestBaseResult {

    /**
     * Declared as a List; the Parcel constructor fills it with an ArrayList from
     * createTypedArrayList, or with null if null was written.
     */
    public List<LogLine> logLines;

    public LogLinesResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public LogLinesResult(Throwable t) {
        super(-1, t);
    }

    public LogLinesResult(Parcel in) {
        super(in);
        logLines = in.createTypedArrayList(LogLine.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(logLines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LogLinesResult> CREATOR = new Parcelable.Creator<LogLinesResult>() {
        @Override
        public LogLinesResult createFromParcel(Parcel in) {
            return new LogLinesResult(in);
        }

        @Override
        public LogLinesResult[] newArray(int size) {
            return new LogLinesResult[size];
        }
    };
}
