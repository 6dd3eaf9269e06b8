/*
 * Holds one server endpoint read by Gson, each field bound to the JSON key of the same name.
 */
package eu.quatelor.x_mobileapp.model.endpoints;

import com.google.gson.annotations.SerializedName;

public class Endpoint {


    @SerializedName("Name")
    public String Name;

    @SerializedName("ServerURL")
    public String ServerURL;

    @SerializedName("AuthType")
    public String AuthType;

    @SerializedName("AppType")
    public String AppType;

    @SerializedName("Id")
    public String Id;


}
