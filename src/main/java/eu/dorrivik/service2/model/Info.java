/*
 * Collects device and app details into one object: device id, OS release, locale, app version,
 * screen size, and optional push identifier, position and other settings. Gson maps it to JSON
 * keys, and Android passes it as a Parcel. The Context constructor fills the device and app fields
 * from the platform at creation time. App type, app OS, push identifier, ComSet and position stay
 * null until their setters are called. The Parcel constructor restores every field, with the
 * Position written and read last as a nested Parcelable.
 */
package eu.dorrivik.service2.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Utilities;

import java.io.Serializable;
import java.util.Locale;

/**
 * Class that represents a info object
 */
public class Info implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("DeviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("AppType")
    private String mAppType;
    @Expose
    @SerializedName("AppVersion")
    private String mAppVersion;
    @Expose
    @SerializedName("AppVersionCode")
    private String mAppVersionCode;
    @Expose
    @SerializedName("AppOS")
    private String mAppOS;
    @Expose
    @SerializedName("DeviceType")
    private String mDeviceType;
    @Expose
    @SerializedName("DeviceVersion")
    private String mDeviceVersion;
    @Expose
    @SerializedName("DeviceScreenResolution")
    private String mDeviceScreenResolution;
    @Expose
    @SerializedName("Locale")
    private String mLocale;
    @Expose
    @SerializedName("PushIdentifier")
    private String mPushIdentifier;
    @Expose
    @SerializedName("Position")
    private Position mPosition;
    @Expose
    @SerializedName("ComSet")
    private String mComSet;

    /**
     * Builds the device and app info from the given context
     * @param context context
     */
    public Info(Context context) {
        mDeviceVersion = Build.VERSION.RELEASE;
        // The device type is the fixed text Android, and the device version is the OS release
        // string from Build.
        mDeviceType = "Android";
        mDeviceId = Utilities.getUniqueIdentifier(context);

        // Locale.toString gives language and country joined by an underscore, such as de_DE, which
        // becomes de-DE here. An empty result, as for the root locale, falls back to en-US.
        String locale = Locale.getDefault().toString();
        if (locale.length() == 0)
            mLocale = "en-US";
        else
            mLocale = locale.replace('_', '-');


        // Both values come from the package info of this app; a NameNotFoundException leaves them
        // as an empty version code and the text unknown.
        try {

            String newTrain = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            mAppVersionCode = String.valueOf(context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            // With versionName 2.3 and versionCode 41 the version reads "2.3 (41)". A null
            // versionName leaves mAppVersion null while the version code is still set.
            if (newTrain != null) {
                mAppVersion = String.format(Locale.getDefault(), "%s (%s)", newTrain, mAppVersionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            mAppVersionCode = "";
            mAppVersion = "unknown";
        }

        //get resolution
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width is formatted first and the height second, so a 1080 by 1920 portrait display
        // gives "1080x1920". Turning the device swaps the numbers, since the metrics follow the
        // current orientation.
        int scaleheight = metrics.widthPixels;
        int width = metrics.heightPixels;

        mDeviceScreenResolution = String.format(Locale.getDefault(), "%dx%d", scaleheight, width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The string order here, from device id to ComSet, must match the Parcel constructor one
        // for one. All eleven are strings, so a shift would mix values without any error.
        out.writeString(mDeviceId);
        out.writeString(mAppType);
        out.writeString(mAppVersion);
        out.writeString(mAppVersionCode);
        out.writeString(mAppOS);
        out.writeString(mDeviceType);
        out.writeString(mDeviceVersion);
        out.writeString(mDeviceScreenResolution);
        out.writeString(mLocale);
        out.writeString(mPushIdentifier);
        out.writeString(mComSet);
        // Position is written last with writeParcelable, which records its class so the reader can
        // rebuild it; a null position is written as null and reads back as null.
        out.writeParcelable(this.mPosition, flags);
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    public Info(Parcel in) {
        mDeviceId = in.readString();
        mAppType = in.readString();
        mAppVersion = in.readString();
        mAppVersionCode = in.readString();
        mAppOS = in.readString();
        mDeviceType = in.readString();
        mDeviceVersion = in.readString();
        mDeviceScreenResolution = in.readString();
        mLocale = in.readString();
        mPushIdentifier = in.readString();
        mComSet = in.readString();
        // Position's class loader is passed so the Parcel can find the class when unmarshalling;
        // this read must stay after mComSet to match the write order.
        this.mPosition = in.readParcelable(Position.class.getClassLoader());
    }


    public String getAppOS() {
        return mAppOS;
    }

    public String getAppType() {
        return mAppType;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getAppVersionCode() {
        return mAppVersionCode;
    }

    public String getComSet() {
        return mComSet;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceScreenResolution() {
        return mDeviceScreenResolution;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    public String getLocale() {
        return mLocale;
    }

    public Position getPosition() {
        return mPosition;
    }

    public String getPushIdentifier() {
        return mPushIdentifier;
    }

    public void setAppOS(String pAppOS) {
        this.mAppOS = pAppOS;
    }

    public void setAppType(String pAppType) {
        this.mAppType = pAppType;
    }

    public void setAppVersion(String pAppVersion) {
        this.mAppVersion = pAppVersion;
    }

    public void setAppVersionCode(String pAppVersionCode) {
        this.mAppVersionCode = pAppVersionCode;
    }

    public void setComSet(String pComSet) {
        this.mComSet = pComSet;
    }

    public void setDeviceId(String pDeviceId) {
        this.mDeviceId = pDeviceId;
    }

    public void setDeviceScreenResolution(String pDeviceScreenResolution) {
        this.mDeviceScreenResolution = pDeviceScreenResolution;
    }

    public void setDeviceType(String pDeviceType) {
        this.mDeviceType = pDeviceType;
    }

    public void setDeviceVersion(String pDeviceVersion) {
        this.mDeviceVersion = pDeviceVersion;
    }

    public void setLocale(String pLocale) {
        this.mLocale = pLocale;
    }

    public void setPosition(Position pPosition) {
        this.mPosition = pPosition;
    }

    public void setPushIdentifier(String pPushIdentifier) {
        this.mPushIdentifier = pPushIdentifier;
    }
}
