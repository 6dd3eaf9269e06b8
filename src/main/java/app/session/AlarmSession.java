/*
 * Holds the state of one alarm session and passes it between components as a Parcelable. The
 * permission checks read function names from details, and two of them cache their answer. Turning
 * demo mode on or off also adds or removes a DemoType header on the shared REST service.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.XmobileApplication;

public final class AlarmSession implements Parcelable {
	public AlarmObjectDetails details;
	public String authType;
	public String authRef;
	public boolean isActive, isConfirmed, isSilenced, demoMode;
	public int statusCode;
	public boolean flagged = false;
	/** Never set: the log pages always load more on scroll, and contacts can always be called. */
	public boolean scrollLoadingDisabled, callsDisabled;
	public String demoType;
	public Boolean contactListEditCache, holidayCache;

	public AlarmSession() {
		demoMode = false;
	}
	
	// phone editing flag
	public boolean isPhoneEditAllowed() {
		// Unlike the other two checks, this one is not cached and scans the function list again on
		// each call.
		for (String h : details.getFunctions()) {
			if ("NoContactPhoneEdit".equals(h))
				return false;
		}
		return true;
	}
	
	/**
	 * The answer is cached in contactListEditCache after the first call, so later changes to
	 * details are not seen until that field is set back to null.
	 */
	public boolean isContactListEditable() {
		if (contactListEditCache != null)
			return contactListEditCache;
		for (String h : details.getFunctions()) {
			if ("Contactlist-edit".equals(h))
				return contactListEditCache = true;
		}
		return contactListEditCache = false;
	}
	
	public boolean isHoliday() {
		if (holidayCache != null)
			return holidayCache;
		for (String h : details.getFunctions()) {
			if ("Holiday".equals(h))
				return holidayCache = true;
		}
		return holidayCache = false;
	}
	
	public void setDemoMode(boolean demoMode) {
		// Header errors are ignored so the demo fields below are still updated.
		try {
			if (demoMode)
				XmobileApplication.restService.addHeader("DemoType", XmobileApplication.config.endpoint.AppType);
			else
				XmobileApplication.restService.removeHeader("DemoType");
		} catch (Exception e) {
		}
		this.demoMode = demoMode;
		demoType = demoMode ? XmobileApplication.config.endpoint.AppType: null;
	}

	public static final Creator<AlarmSession> CREATOR = new Creator<AlarmSession>() {
		@Override
		public AlarmSession createFromParcel(Parcel in) {
			return new AlarmSession(in);
		}
		@Override
		public AlarmSession[] newArray(int size) {
			return new AlarmSession[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.details, flags);
		dest.writeString(this.authType);
		dest.writeString(this.authRef);
		dest.writeByte(this.isActive ? (byte) 1: (byte) 0);
		dest.writeByte(this.isConfirmed ? (byte) 1: (byte) 0);
		dest.writeByte(this.isSilenced ? (byte) 1: (byte) 0);
		dest.writeInt(this.statusCode);
		dest.writeByte(this.demoMode ? (byte) 1: (byte) 0);
		dest.writeByte(this.flagged ? (byte) 1: (byte) 0);
		dest.writeString(this.demoType);
		// writeValue lets a null cache be written and read back as null, which means the answer
		// has not been computed yet.
		dest.writeValue(this.contactListEditCache);
		dest.writeValue(this.holidayCache);
	}

	public AlarmSession(Parcel in) {
		this.details = in.readParcelable(AlarmObjectDetails.class.getClassLoader());
		this.authType = in.readString();
		this.authRef = in.readString();
		this.isActive = in.readByte() != 0;
		this.isConfirmed = in.readByte() != 0;
		this.isSilenced = in.readByte() != 0;
		this.statusCode = in.readInt();
		// Goes through setDemoMode, so unparcelling also changes the REST service header; the
		// demoType set there is then replaced by the parcelled value.
		setDemoMode(in.readByte() != 0);
		this.flagged = in.readByte() != 0;
		this.demoType = in.readString();
		this.contactListEditCache = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.holidayCache = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}
}
