package app.session2;

import app.property.task.SessionApi;

/**
 * Base type for {@link SessionApi} implementations.
 */
public abstract class AbstractSession implements SessionApi {
}
