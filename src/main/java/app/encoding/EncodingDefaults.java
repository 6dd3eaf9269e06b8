package app.encoding;

import app.json.MultiEncoder;

/**
 * Default encoders, created when first asked for.
 */
public final class EncodingDefaults {

    /** Holds the encoder used when no encoder is registered for a type. */
    public static final class EncodingDefaultsHolder {
        /**
         * Created when the holder class is first loaded, that is, on first access, not together
         * with EncodingDefaults.
         */
        public static final MultiEncoder fallback = MultiEncoder.FALLBACK;
    }
}
