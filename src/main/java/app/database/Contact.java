/*
 * Holds one contact row and can pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the fields in the same order, and that order must stay aligned for
 * the reads to line up.
 */
package app.database;

import android.os.Parcel;
import android.os.Parcelable;

public final class Contact implements Parcelable {
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Contact[size];
        }
    };

    public long id;
    public String serverId;
    public String firstName;
    public String lastName;
    public String email;
    public boolean modified;

    public Contact() {
    }

    /**
     * Empty or null parts are skipped: first "Ana" with last null gives "Ana " with a trailing
     * space, and first null with last "Lee" gives "Lee".
     */
    public final String getFullName() {
        String name = "";
        name += ((this.firstName == null || this.firstName.isEmpty()) ? "" : this.firstName + " ");
        name += ((this.lastName == null || this.lastName.isEmpty()) ? "" : this.lastName);
        return name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.serverId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        // The boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.modified ? (byte) 1 : 0);
    }

    public Contact(Parcel in) {
        this.id = in.readLong();
        this.serverId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.modified = in.readByte() != 0;
    }
}
