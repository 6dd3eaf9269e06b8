/*
 * Wraps the list of cameras found under the JSON key Cameras. It implements Serializable only, not
 * Parcelable, and exposes the list both as a public field and through its accessors.
 */
package eu.dorrivik.service2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ObjectCamerasList implements Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Cameras")
    public List<ObjectCamera> mCameras;

    public ObjectCamerasList() {
    }

    /** Getter-Setter */

    public List<ObjectCamera> getCameras() {
        return mCameras;
    }

    public void setCameras(List<ObjectCamera> cameras) {
        mCameras = cameras;
    }
}
