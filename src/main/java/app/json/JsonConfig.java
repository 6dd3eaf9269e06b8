/*
 * Holds one JsonDataEncoderBuilder, fixed when the config is constructed.
 */
package app.json;

/**
 * JSON encoder config.
 */
public final class JsonConfig {

    public final JsonDataEncoderBuilder builder;

    public JsonConfig(JsonDataEncoderBuilder builder) {
        this.builder = builder;
    }
}
