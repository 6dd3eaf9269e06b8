/*
 * Contract for a keyed source that can be refreshed and streams its state as strings.
 */
package datasource;

import io.reactivex.Observable;

public interface DataSource {

    String getKey();

    void refresh();

    Observable<String> observeState();
}
