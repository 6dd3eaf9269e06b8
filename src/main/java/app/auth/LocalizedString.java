/*
 * Gson-mapped pair of a language tag and its text value.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public final class LocalizedString {
    @SerializedName("lang")
    public String language;
    @SerializedName("value")
    public String value;
}
