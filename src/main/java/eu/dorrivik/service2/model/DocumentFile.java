/*
 * Describes a document file with a numeric id, description, file name, content type, content level
 * and contents, mapped from JSON by Gson and passed between components as a Parcel. getDisplayName
 * picks the label shown for a file, and toString returns only the description. The parcel order is
 * id, description, content type, content level, contents, file name; it differs from the field
 * order and must match in writeToParcel and the Parcel constructor.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents a document file
 */
public class DocumentFile implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private int mId;
    @Expose
    @SerializedName("Description")
    private String mDescription;
    @Expose
    @SerializedName("Filename")
    private String mFilename;
    @Expose
    @SerializedName("ContentType")
    private String mContentType;
    @Expose
    @SerializedName("ContentLevel")
    private String mContentLevel;
    @Expose
    @SerializedName("Contents")
    private String mContent;

    /**
     * Prefix for the fallback display name; the id is appended directly, so id 7 gives "File 7".
     */
    private static String DEFAULT_DISPLAY_NAME = "File ";

    public DocumentFile() {
    }

    /**
     * This method returns the display name of this document
     *
     * @return description, if present, filename, if present, or static default name plus Id of the document
     */
    public String getDisplayName() {
        String name = "";

        // Description wins over file name, and null or empty values are both skipped. With
        // description "" and file name "scan.pdf" the result is "scan.pdf"; with both null and id
        // 0 it is "File 0". The result is never null.
        if (mDescription != null && !mDescription.isEmpty())
            name = mDescription;
        else if (mFilename != null && !mFilename.isEmpty())
            name = mFilename;
        else
            name = DEFAULT_DISPLAY_NAME + getId();

        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mId);
        out.writeString(mDescription);
        out.writeString(mContentType);
        out.writeString(mContentLevel);
        out.writeString(mContent);
        // The file name is written last, out of field order, and the Parcel constructor reads it
        // last as well.
        out.writeString(mFilename);
    }

    public static final Creator<DocumentFile> CREATOR = new Creator<DocumentFile>() {
        @Override
        public DocumentFile createFromParcel(Parcel source) {
            return new DocumentFile(source);
        }

        @Override
        public DocumentFile[] newArray(int size) {
            return new DocumentFile[size];
        }
    };

    public DocumentFile(Parcel in) {
        mId = in.readInt();
        mDescription = in.readString();
        mContentType = in.readString();
        mContentLevel = in.readString();
        mContent = in.readString();
        mFilename = in.readString();
    }

    public String getContent() {
        return mContent;
    }

    public String getContentLevel() {
        return mContentLevel;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFilename() {
        return mFilename;
    }

    public int getId() {
        return mId;
    }

    public void setContent(String pContent) {
        this.mContent = pContent;
    }

    public void setContentLevel(String pContentLevel) {
        this.mContentLevel = pContentLevel;
    }

    public void setContentType(String pContentType) {
        this.mContentType = pContentType;
    }

    public void setDescription(String pDescription) {
        this.mDescription = pDescription;
    }

    public void setFilename(String pFilename) {
        this.mFilename = pFilename;
    }

    public void setId(int pId) {
        this.mId = pId;
    }

    @Override
    public String toString() {
        // Returns the description alone, which can be null or empty; getDisplayName gives the
        // fallback label.
        return this.mDescription;
    }
}
