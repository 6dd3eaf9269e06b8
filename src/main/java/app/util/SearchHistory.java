package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SearchHistory is a utility class which manages the search history
 */
public final class SearchHistory {

    /**
     * Cap on stored terms; the oldest terms are dropped first.
     */
    public static final Integer MAX_SEARCH_TERMS = 10;

    /**
     * Returns the current search terms
     *
     * @param context the application context
     * @return list of all search terms
     */
    public static ArrayList<String> getSearchTerms(final Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        final ArrayList<String> terms;

        if (pref.contains("eu.quatelor.x_mobileapp.searchterms13")) {
            final String fromDisk = pref.getString("eu.quatelor.x_mobileapp.searchterms13", null);
            final Gson gson = new Gson();
            // Stored as a JSON string array, oldest first and newest last.
            terms = new ArrayList<>(Arrays.asList(gson.fromJson(fromDisk, String[].class)));
        } else {
            terms = new ArrayList<>();
        }

        return terms;
    }

    /**
     * Adds a new search term to the search history
     *
     * @param context the application context
     * @param term    the search phrase
     */
    public static void addSearchTerm(final Context context, final String term) {
        final List<String> searchTerms = getSearchTerms(context);

        // Remove already used terms and then add the current search term to the history
        for (final String searchTerm : searchTerms) {
            // A repeated term is removed and added again, which moves it to the newest position.
            if (searchTerm.equals(term)) {
                searchTerms.remove(term);
                break;
            }
        }
        searchTerms.add(term);

        // Remove old terms from the list
        if (searchTerms.size() > MAX_SEARCH_TERMS) {
            // At most one term is added per call, so one removal restores the cap. Ten terms plus
            // a new one gives eleven, and the oldest is dropped.
            searchTerms.remove(0);
        }

        // Store the search terms
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor prefEditor = pref.edit();
        final Gson gson = new Gson();
        prefEditor.putString("eu.quatelor.x_mobileapp.searchterms13", gson.toJson(searchTerms));
        // commit writes synchronously, so the next getSearchTerms call sees the new list.
        prefEditor.commit();
    }
}
