/*
 * Holds the access data a reply returns for an external service, a session id, access token, user
 * id and a nested Server record of address and ports, mapped by Gson from matching keys. The outer
 * class parcels its strings and then the Server through writeParcelable, while Server parcels its
 * own fields, so each class must keep one field order on both its write and read side. A fresh
 * instance starts with an empty Server whose ports are zero and whose address is null.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetObjectExternalServiceAccessResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("SessionId")
	private String mSessionId;
	@Expose
	@SerializedName("AccessToken")
	private String mAccessToken;
	@Expose
	@SerializedName("UserId")
	private String mUserId;
	@Expose
	@SerializedName("Server")
	private Server mServer;

	public GetObjectExternalServiceAccessResponse() {
		mServer = new Server();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order here is session id, access token, user id, server, and the
		// constructor must read in the same order.
		super.writeToParcel(parcel, flags);
		parcel.writeString(mSessionId);
		parcel.writeString(mAccessToken);
		parcel.writeString(mUserId);
		// writeParcelable records Server's class name before its fields, and a null Server is
		// written as a marker that readParcelable turns back into null.
		parcel.writeParcelable(mServer, flags);
	}

	public GetObjectExternalServiceAccessResponse(Parcel parcel) {
		super(parcel);
		mSessionId = parcel.readString();
		mAccessToken = parcel.readString();
		mUserId = parcel.readString();
		// The class loader lets readParcelable find Server, a nested class of this app, when it
		// resolves the recorded class name.
		mServer = parcel.readParcelable(Server.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<GetObjectExternalServiceAccessResponse> CREATOR = new Parcelable.Creator<GetObjectExternalServiceAccessResponse>() {
		public GetObjectExternalServiceAccessResponse createFromParcel(Parcel in) {
			return new GetObjectExternalServiceAccessResponse(in);
		}

		public GetObjectExternalServiceAccessResponse[] newArray(int size) {
			return new GetObjectExternalServiceAccessResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public Server getServer() {
		return mServer;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}

	public void setServer(Server mServer) {
		this.mServer = mServer;
	}

	public void setSessionId(String mSessionId) {
		this.mSessionId = mSessionId;
	}

	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	/**
	 * Address and port record nested in the reply; it is Parcelable for transfer between Android
	 * components and Serializable so it can also travel through Java serialization.
	 */
	public static class Server implements Parcelable, Serializable {
		private static final long SerialVersionUID = 1L;

		@SerializedName("ServerIp")
		private String mServerIp;
		@SerializedName("HttpPort")
		private int mHttpPort;
		@SerializedName("HttpsPort")
		private int mHttpsPort;
		@SerializedName("MotionPort")
		private int mMotionPort;
		@SerializedName("RtspPort")
		private int mRtspPort;

		public Server() {
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			// The order is address, then HTTP, HTTPS, motion and RTSP ports. The Parcel
			// constructor reads in exactly this order, so a new field must be added at the same
			// place in both.
			parcel.writeString(mServerIp);
			parcel.writeInt(mHttpPort);
			parcel.writeInt(mHttpsPort);
			parcel.writeInt(mMotionPort);
			parcel.writeInt(mRtspPort);
		}

		/**
		 * readString returns null when a null address was written, so mServerIp may be null after
		 * a round trip.
		 */
		public Server(Parcel parcel) {
			mServerIp = parcel.readString();
			mHttpPort = parcel.readInt();
			mHttpsPort = parcel.readInt();
			mMotionPort = parcel.readInt();
			mRtspPort = parcel.readInt();
		}
		
		public static final Parcelable.Creator<Server> CREATOR = new Parcelable.Creator<Server>() {
			public Server createFromParcel(Parcel in) {
				return new Server(in);
			}

			public Server[] newArray(int size) {
				return new Server[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public int getHttpPort() {
			return mHttpPort;
		}

		public int getHttpsPort() {
			return mHttpsPort;
		}

		public int getMotionPort() {
			return mMotionPort;
		}

		public int getRtspPort() {
			return mRtspPort;
		}

		public String getServerIp() {
			return mServerIp;
		}

		public void setHttpPort(int mHttpPort) {
			this.mHttpPort = mHttpPort;
		}

		public void setHttpsPort(int mHttpsPort) {
			this.mHttpsPort = mHttpsPort;
		}

		public void setMotionPort(int mMotionPort) {
			this.mMotionPort = mMotionPort;
		}

		public void setRtspPort(int mRtspPort) {
			this.mRtspPort = mRtspPort;
		}

		public void setServerIp(String mServerIp) {
			this.mServerIp = mServerIp;
		}
	}
}
