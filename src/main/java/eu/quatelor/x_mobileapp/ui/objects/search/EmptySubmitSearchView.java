/*
 * Extends SearchView so that setting a query listener also wires the inner text field's editor
 * action to a SearchSubmitListener that holds both this view and that listener.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import eu.quatelor.sas.client.R;

import app.alarmsearch.SearchSubmitListener;

public class EmptySubmitSearchView extends SearchView {
    public static final int DEFAULT_OPTIONS = 0;

    public EmptySubmitSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);

        // Uses the inner search text field that SearchView builds in its constructor, so it is
        // present by the time any listener is set.
        SearchView.SearchAutoComplete searchAutoComplete = findViewById(R.id.search_src_text);
        searchAutoComplete.setOnEditorActionListener(new SearchSubmitListener(this, listener));
    }
}
