package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A stream of keyed blocks over a serialized form; {@link ParcelStream} keeps it in a Parcel. The
 * three caches are shared by a stream and the streams copied from it.
 */
public abstract class ParcelWriter {

    /**
     * These maps are shared, not copied. A lookup cached by one stream serves every stream copied
     * from it.
     */
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> parcelizerCache;

    /**
     * The maps are kept as given. A copy must pass the same instances to share the caches.
     */
    public ParcelWriter(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** Starts the block for key name; the fields written next belong to it. */
    public abstract void beginBlock(int name);

    /** Ends the open block. */
    public abstract void closeBlock();

    /** Moves to the block for key name; false when there is none. */
    public abstract boolean seekToKey(int name);

    /**
     * Reads must match the order and types of the writes in the same block. For example, writeInt
     * then writeString is read back with readInt then readString.
     */
    public abstract byte[] readByteArray();

    public abstract boolean readBoolean();

    public abstract int readInt();

    public abstract String readString();

    public abstract CharSequence readCharSequence();

    public abstract <T extends Parcelable> T readParcelable();

    /**
     * A write goes into the block opened by the last beginBlock.
     */
    public abstract void writeByteArray(byte[] value);

    public abstract void writeBoolean(boolean value);

    public abstract void writeInt(int value);

    public abstract void writeString(String value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeParcelable(Parcelable value);

    /** A stream over the same data that starts at the current position. */
    public abstract ParcelWriter copy();
}
