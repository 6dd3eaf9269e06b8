/*
 * Keeps named pairs of byte arrays, an iv and a data value, in one preferences entry as a JSON
 * list of aliased records with both arrays Base64-encoded. storeData reads the whole list, drops
 * any record with the same alias ignoring case, appends the new record and writes the list back;
 * loadKeyPair reads the list and turns the first matching record back into an EncryptedData. Both
 * go through getEncryptedPreferences, which tries an encrypted preferences store built on a master
 * key and falls back to a plain private preferences file.
 */
package app.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import crypto.MasterKeyStore;
import crypto.SecurePreferences;
import crypto.EncryptedData;

public final class CredentialStore
{
    private static final String DATA_LIST_PREFS_KEY = "eu.quatelor.bm.datastore.datalist.1";
    private static final String PREFS_FILE = "eu.quatelor.bm.preferences.1";
    public static final int DEFAULT_VERSION = 0;
    private static final String TAG = "b6.a";

    /**
     * Returns null when no record matches, when no list is stored, or when anything throws, since
     * every exception is swallowed; a null alias never matches because equalsIgnoreCase(null) is
     * false.
     */
    public static EncryptedData loadKeyPair(Context context, String alias)
    {
        EncryptedData ret = null;
        EntryList dataList;
        StoredEntry entry;
        byte[] encKey;
        byte[] encIv;

        try
        {
            dataList = loadDataList(context);
            entry = null;

            if (dataList != null)
            {
                for (StoredEntry storedEntry : dataList.entries)
                {
                    if (storedEntry.alias != null && storedEntry.alias.equalsIgnoreCase(alias))
                    {
                        entry = storedEntry;
                        break;
                    }
                }
            }

            if (entry != null)
            {
                encIv = Base64.decode(entry.iv, Base64.DEFAULT);
                encKey = Base64.decode(entry.key, Base64.DEFAULT);
                // The stored key field holds the data bytes, as written by storeData, so the pair
                // is rebuilt as (iv, data).
                ret = new EncryptedData(encIv, encKey);
            }
        }
        catch (Exception e)
        {
        }

        return ret;
    }

    /**
     * Stores the iv and data under alias, replacing an entry with the same alias (ignoring case).
     */
    public static void storeData(Context context, String alias, EncryptedData encryptedData)
    {
        // A missing or unreadable stored list comes back as null, so the list written below then
        // holds only this new record.
        EntryList dataList = loadDataList(context);
        if (dataList == null)
        {
            dataList = new EntryList();
        }
        // Removing first keeps at most one record per alias, case ignored, as long as records are
        // added only here.
        removeEntry(dataList, alias);

        StoredEntry entry = new StoredEntry();
        entry.alias = alias;
        entry.key = Base64.encodeToString(encryptedData.data, Base64.DEFAULT);
        entry.iv = Base64.encodeToString(encryptedData.iv, Base64.DEFAULT);
        dataList.entries.add(entry);

        SharedPreferences sharedPrefs = getEncryptedPreferences(context);
        // The whole list is re-serialized on every store; apply() writes it asynchronously.
        sharedPrefs.edit().putString(DATA_LIST_PREFS_KEY, new Gson().toJson(dataList)).apply();
    }

    /**
     * Returns null both when nothing is stored yet and when reading or parsing fails; callers
     * cannot tell the two apart.
     */
    public static EntryList loadDataList(Context context)
    {
        EntryList ret = null;
        SharedPreferences sharedPrefs;
        String listData;

        try
        {
            sharedPrefs = getEncryptedPreferences(context);
            listData = sharedPrefs.getString(DATA_LIST_PREFS_KEY, null);

            if (listData != null)
            {
                ret = new Gson().fromJson(listData, EntryList.class);
            }
        }
        catch (Exception e)
        {
        }

        return ret;
    }

    public static SharedPreferences getEncryptedPreferences(Context context)
    {
        SharedPreferences sharedPref = null;

        try
        {
            // Preference names are encrypted with AES256-SIV, which is deterministic so the same
            // name can be looked up again, and values with AES256-GCM.
            sharedPref = SecurePreferences.create(MasterKeyStore.getOrCreate(MasterKeyStore.DEFAULT_KEY_SPEC), context, SecurePreferences.KeyScheme.AES256_SIV, SecurePreferences.ValueScheme.AES256_GCM);
        }
        catch (GeneralSecurityException e)
        {
            Log.e(TAG, "GeneralSecurityException occurred", e);
        }
        catch (IOException e)
        {
            Log.e(TAG, "IOException occurred", e);
        }

        // Fall back to plain preferences when the encrypted store cannot be opened
        if (sharedPref == null)
        {
            try
            {
                sharedPref = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            }
            catch (Exception e)
            {
                Log.e(TAG, "IOException occurred", e);
            }
        }

        // Null only when both the encrypted and the plain store failed to open.
        return sharedPref;
    }

    public static final class EntryList
    {
        // JSON keys of the stored data
        @SerializedName("a")
        public ArrayList<StoredEntry> entries = new ArrayList<>();
    }

    public static final class StoredEntry
    {
        /**
         * Existing stored data uses the short JSON names a, b and c; changing them makes earlier
         * records unreadable, while the Java field names can change freely.
         */
        @SerializedName("a")
        public String alias;
        @SerializedName("b")
        public String key;
        @SerializedName("c")
        public String iv;
    }

    /**
     * Removes only the first record whose alias matches ignoring case; does nothing when none
     * matches.
     */
    public static void removeEntry(EntryList dataList, String alias)
    {
        StoredEntry entry = null;

        for (StoredEntry storedEntry : dataList.entries)
        {
            if (storedEntry.alias != null && storedEntry.alias.equalsIgnoreCase(alias))
            {
                entry = storedEntry;
                break;
            }
        }

        if (entry != null)
        {
            dataList.entries.remove(entry);
        }
    }
}
