/*
 * Looks up the department selected in the default shared preferences within a list that Gson
 * parses from the department.json asset. The list is loaded lazily into a static field on the
 * first lookup. If the preference is missing, the asset cannot be read, or no entry's id matches,
 * findDepartment returns null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.auth.AppInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class DepartmentLoader {

    public static List<AppInfo> departments;

    public static AppInfo findDepartment(final Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final String dept = pref.getString("eu.quatelor.x_mobileapp.department.7", null);
        if (dept == null) {
            return null;
        }
        if (departments == null) {
            loadDepartments(context);
        }
        // A failed load leaves the field null, so this returns null and the next call tries the
        // asset again.
        if (departments == null) {
            return null;
        }

        for (final AppInfo department : departments) {
            if (department.id != null && department.id.equals(dept)) {
                return department;
            }
        }

        return null;
    }

    public static void loadDepartments(final Context context) {
        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<AppInfo> type, so Gson builds
        // AppInfo objects rather than maps.
        final Type listType = new TypeToken<List<AppInfo>>() {
        }.getType();
        final String json;
        context.getAssets();
        try {
            final InputStream is = context.getAssets().open("department.json");
            final int size = is.available();

            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

            departments = gson.fromJson(json, listType);
        } catch (final IOException ex) {
            ex.printStackTrace();
            return;
        }
    }
}
