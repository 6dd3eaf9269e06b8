/*
 * Sends a list of log lines with the base REST status through a parcel; the list is written after
 * the base state and rebuilt in the same order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.List;

@SuppressWarnings("NullableProblems")
public final class LogLinesResult2 extends AppRestBaseResult {
    public List<LogLine> logLines;

    public LogLinesResult2(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public LogLinesResult2(Throwable _error) {
        super(-1, _error);
    }

    public LogLinesResult2(Parcel src) {
        super(src);
        // A typed list carries no per-element class names, so every element is rebuilt with
        // LogLine.CREATOR; a list written as null comes back null, and one of size 0 comes back
        // empty.
        logLines = src.createTypedArrayList(LogLine.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(logLines);
    }

    public static final Creator<LogLinesResult2> CREATOR = new Creator<LogLinesResult2>() {
        @Override   public LogLinesResult2 createFromParcel(Parcel source) { return new LogLinesResult2(source); }
        @Override   public LogLinesResult2[] newArray(int size) { return new LogLinesResult2[size]; }
    };
}
