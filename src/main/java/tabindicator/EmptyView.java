/*
 * A plain View subclass that adds nothing but a context-only constructor.
 */
package tabindicator;

import android.content.Context;
import android.view.View;

public final class EmptyView extends View {

  public EmptyView(Context context) {
    super(context);
  }
}
