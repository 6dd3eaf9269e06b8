/*
 * Parcelable label with an x and y offset. writeToParcel writes label, offsetX and offsetY in that
 * order, and the Parcel constructor reads them back in the same order, so the two must stay in
 * step. CREATOR uses that constructor.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PositionParcel implements Parcelable {

	public final String label;
	public final float offsetX;
	public final float offsetY;

	public PositionParcel(String label, float offsetX, float offsetY) {
		this.label = label;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.label);
		dest.writeFloat(this.offsetX);
		dest.writeFloat(this.offsetY);
	}

	public PositionParcel(Parcel in) {
		this.label = in.readString();
		this.offsetX = in.readFloat();
		this.offsetY = in.readFloat();
	}

	public static final Parcelable.Creator<PositionParcel> CREATOR = new Parcelable.Creator<PositionParcel>() {
		@Override
		public PositionParcel createFromParcel(Parcel source) {
			return new PositionParcel(source);
		}

		@Override
		public PositionParcel[] newArray(int size) {
			return new PositionParcel[size];
		}
	};

}
