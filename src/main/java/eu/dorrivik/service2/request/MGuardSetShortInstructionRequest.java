/*
 * Builds a short instruction request whose free text is laid out in six fixed rows, R1 to R6, of
 * up to 25 characters. setText keeps the full text and calls createRows. createRows splits on
 * newlines, wraps long lines word by word, cuts over-long words, then trims and pads the result to
 * six strings. setText overwrites rows set earlier through setR1 to setR6, and a later setR call
 * overwrites that row again.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MGuardSetShortInstructionRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;

    @Expose
    @SerializedName("ActivNum")
    private int mActivityNum;

    @Expose
    @SerializedName("R1")
    private String mR1;

    @Expose
    @SerializedName("R2")
    private String mR2;

    @Expose
    @SerializedName("R3")
    private String mR3;

    @Expose
    @SerializedName("R4")
    private String mR4;

    @Expose
    @SerializedName("R5")
    private String mR5;

    @Expose
    @SerializedName("R6")
    private String mR6;

    private String mText;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetShortInstructionRequest> CREATOR = new Parcelable.Creator<MGuardSetShortInstructionRequest>() {
        @Override
        public MGuardSetShortInstructionRequest createFromParcel(Parcel in) {
            return new MGuardSetShortInstructionRequest(in);
        }

        @Override
        public MGuardSetShortInstructionRequest[] newArray(int size) {
            return new MGuardSetShortInstructionRequest[size];
        }
    };

    public MGuardSetShortInstructionRequest() {
        super();
    }

    /**
     * Wraps the text into at most six rows of up to 25 characters each,
     * splitting words that are longer than a row.
     */
    public void createRows(String fullText) {
        int rows = 6;
        int maxRowLength = 25;
        ArrayList<String> tempRows = new ArrayList<>();

        // fullText must not be null, since split would throw a NullPointerException. Each line of
        // 25 characters or fewer becomes one row as it stands.
        String[] arr = fullText.split("\\n");

        for (int x = 0; x < arr.length; x++) {
            if (arr[x].length() > maxRowLength) {
                String[] wordsInString = arr[x].split(" ");

                StringBuilder rowSB = new StringBuilder();
                for (int row = 0; row < wordsInString.length; row++) {
                    if (wordsInString[row].length() > maxRowLength) {
                        // A word longer than a row is cut into pieces of 25 characters. A piece
                        // joins the current row only if the row stays at 25 characters or fewer;
                        // otherwise it starts a new row. For a 30-character word on an empty row,
                        // the first piece fills the row and the last 5 characters start the next
                        // one.
                        boolean flag = true;
                        int end = maxRowLength;
                        int start = 0;
                        int n = 0;

                        while (flag) {
                            if (end > wordsInString[row].length()) {
                                end = wordsInString[row].length();
                            }
                            String substr = wordsInString[row].substring(start, end).trim();
                            if ((rowSB.length() + substr.length()) <= maxRowLength) {
                                rowSB.append(substr);
                            } else {
                                tempRows.add(rowSB.toString());
                                rowSB = new StringBuilder();
                                rowSB.append(substr);
                            }
                            start = end;
                            end = start + maxRowLength;
                            n++;
                            // The loop stops after 201 pieces, that is 5025 characters, and drops
                            // the rest of the word.
                            if (n > 200) {
                                flag = false;
                            }
                            if (start >= wordsInString[row].length()) {
                                flag = false;
                            }
                        }
                        rowSB.append(" ");
                    } else {
                        // A normal word joins the row only while row length plus word length stays
                        // below 25, which leaves room for the space added after it. For example,
                        // "Check the back door and the gate tonight" fills "Check the back door
                        // and " (24 characters). Adding "the" would reach 27, so that row is
                        // closed and "the gate tonight" becomes the second row.
                        if ((rowSB.length() + wordsInString[row].length()) < maxRowLength) {
                            rowSB.append(wordsInString[row] + " ");
                        } else {
                            tempRows.add(rowSB.toString());
                            rowSB = new StringBuilder();
                            rowSB.append(wordsInString[row] + " ");
                        }
                    }
                }

                tempRows.add(rowSB.toString());
            } else {
                tempRows.add(arr[x]);
            }
        }

        String[] rowsArr = new String[rows];

        for (int x = 0; x < rows; x++) {
            rowsArr[x] = "";
        }

        // Rows beyond the sixth are dropped and missing ones stay empty strings, so R1 to R6 are
        // never null after this call. The example above yields two rows and four empty ones.
        int n = Math.min(tempRows.size(), rows);

        for (int i = 0; i < n; i++) {
            rowsArr[i] = tempRows.get(i).trim();
        }

        mR1 = rowsArr[0];
        mR2 = rowsArr[1];
        mR3 = rowsArr[2];
        mR4 = rowsArr[3];
        mR5 = rowsArr[4];
        mR6 = rowsArr[5];
    }

    public void setText(String text) {
        mText = text;
        createRows(text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the constructor below: object number, activity number, full text,
        // then the six rows. The rows are parcelled as they stand, so unparcelling does not run
        // createRows again.
        dest.writeString(mObjNum);
        dest.writeInt(mActivityNum);
        dest.writeString(mText);
        dest.writeString(mR1);
        dest.writeString(mR2);
        dest.writeString(mR3);
        dest.writeString(mR4);
        dest.writeString(mR5);
        dest.writeString(mR6);
    }

    public MGuardSetShortInstructionRequest(Parcel dest) {
        super(dest);
        mObjNum = dest.readString();
        mActivityNum = dest.readInt();
        mText = dest.readString();
        mR1 = dest.readString();
        mR2 = dest.readString();
        mR3 = dest.readString();
        mR4 = dest.readString();
        mR5 = dest.readString();
        mR6 = dest.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivityNum() {
        return mActivityNum;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public String getR1() {
        return mR1;
    }

    public String getR2() {
        return mR2;
    }

    public String getR3() {
        return mR3;
    }

    public String getR4() {
        return mR4;
    }

    public String getR5() {
        return mR5;
    }

    public String getR6() {
        return mR6;
    }

    public void setActivityNum(int activityNum) {
        this.mActivityNum = activityNum;
    }

    public void setObjNum(String objNum) {
        this.mObjNum = objNum;
    }

    public void setR1(String r1) {
        mR1 = r1;
    }

    public void setR2(String r2) {
        mR2 = r2;
    }

    public void setR3(String r3) {
        mR3 = r3;
    }

    public void setR4(String r4) {
        mR4 = r4;
    }

    public void setR5(String r5) {
        mR5 = r5;
    }

    public void setR6(String r6) {
        mR6 = r6;
    }
}
