/*
 * Carries five strings that Gson takes from the keys CaCertificate, ClientCertificate,
 * ClientPassword, MqttEndPoint and MqttTopic, and passes them between Android components as a
 * Parcel. The class only holds the values: nothing here parses a certificate or opens a
 * connection. The Parcel order is CA certificate, client certificate, client password, endpoint,
 * topic. The Parcel constructor must read them back in exactly that order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushConfiguration implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Certificate content stays in whatever text form the JSON holds. Decoding it is left to the
     * code that reads it.
     */
    @Expose
    @SerializedName("CaCertificate")
    private String mCaCertificate;
    @Expose
    @SerializedName("ClientCertificate")
    private String mClientCertificate;
    @Expose
    @SerializedName("ClientPassword")
    private String mClientPassword;
    @Expose
    @SerializedName("MqttEndPoint")
    private String mMqttEndPoint;
    @Expose
    @SerializedName("MqttTopic")
    private String mMqttTopic;

    public PushConfiguration() {
    }

    public static final Parcelable.Creator<PushConfiguration> CREATOR = new Parcelable.Creator<PushConfiguration>() {
        public PushConfiguration createFromParcel(Parcel in) {
            return new PushConfiguration(in);
        }

        public PushConfiguration[] newArray(int size) {
            return new PushConfiguration[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        // These are five strings of the same type, so a mismatch between this order and the
        // constructor swaps values without any error.
        out.writeString(mCaCertificate);
        out.writeString(mClientCertificate);
        out.writeString(mClientPassword);
        out.writeString(mMqttEndPoint);
        out.writeString(mMqttTopic);
    }

    public PushConfiguration(Parcel in) {
        mCaCertificate = in.readString();
        mClientCertificate = in.readString();
        mClientPassword = in.readString();
        mMqttEndPoint = in.readString();
        mMqttTopic = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getCaCertificate() {
        return mCaCertificate;
    }

    public String getClientCertificate() {
        return mClientCertificate;
    }

    public String getClientPassword() {
        return mClientPassword;
    }

    public String getMqttEndPoint() {
        return mMqttEndPoint;
    }

    public String getMqttTopic() {
        return mMqttTopic;
    }

    public void setCaCertificate(String caCertificate) {
        mCaCertificate = caCertificate;
    }

    public void setClientCertificate(String clientCertificate) {
        mClientCertificate = clientCertificate;
    }

    public void setClientPassword(String clientPassword) {
        mClientPassword = clientPassword;
    }

    public void setMqttEndPoint(String mqttEndPoint) {
        mMqttEndPoint = mqttEndPoint;
    }

    public void setMqttTopic(String mqttTopic) {
        mMqttTopic = mqttTopic;
    }
}
