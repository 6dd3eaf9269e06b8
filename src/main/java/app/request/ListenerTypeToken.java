package app.request;

import com.google.gson.reflect.TypeToken;

/**
 * Type literal for use in detecting {@link RequestResultListener}
 * implementations.
 */
public final class ListenerTypeToken extends TypeToken<ResultPredicate> {
}
