package app.alarmsearch;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import eu.quatelor.x_mobileapp.ui.objects.search.EmptySubmitSearchView;

/**
 * Editor action listener that submits the current query of the search view, even when it is empty.
 */
public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final EmptySubmitSearchView searchView;
    /**
     * May be null, in which case the editor action is consumed without submitting anything.
     */
    public final SearchView.OnQueryTextListener listener;

    public SearchSubmitListener(EmptySubmitSearchView searchView, SearchView.OnQueryTextListener listener) {
        this.searchView = searchView;
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (listener != null) {
            listener.onQueryTextSubmit(searchView.getQuery().toString());
        }
        return true;
    }
}
