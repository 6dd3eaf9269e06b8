/*
 * Reads and writes keyed blocks in an Android Parcel. Each block starts with an int holding the
 * block's total size, header included, then an int key; beginBlock writes a zero size as a
 * placeholder and closeBlock later patches in the real size. On reading, seekToKey walks block
 * headers from position toward endPosition, and copy hands out a nested stream bounded to the
 * block just entered.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public final class ParcelStream extends ParcelWriter
{
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Key of the block being written, -1 while none is open; currentKey is the key of the last
     * header read.
     */
    public int openKey = -1;
    public int currentKey = -1;
    /**
     * Offset of the next block header to read; seekToKey advances it by whole blocks.
     */
    public int position;
    public final int startPosition;
    public final String prefix;
    public final int endPosition;

    public ParcelStream(Parcel parcel)
    {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int position, int endPosition, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache)
    {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        startPosition = this.position = position;
        this.endPosition = endPosition;
        this.prefix = prefix;
    }

    @Override
    public void beginBlock(int name)
    {
        // Closing first means blocks never nest: starting a block finishes the previous one.
        closeBlock();
        openKey = name;
        offsets.put(name, parcel.dataPosition());
        writeInt(0);
        writeInt(name);
    }

    @Override
    public void closeBlock()
    {
        // Write the size of the open block into its header
        if (openKey >= 0)
        {
            int offset = offsets.get(openKey);
            int position = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // The size counts from the start of the header, so adding it to a header's offset
            // reaches the next header; a block at offset 100 with 12 payload bytes stores 20.
            parcel.writeInt(position - offset);
            parcel.setDataPosition(position);
        }
    }

    @Override
    public boolean seekToKey(int name)
    {
        // Skip block by block until the key is found or passed
        for (; ; )
        {
            if (position >= endPosition)
            {
                // At the end of the range, succeeds only if the last header read carried the
                // wanted key.
                return currentKey == name;
            }
            else if (currentKey == name)
            {
                return true;
            }
            else if (String.valueOf(currentKey).compareTo(String.valueOf(name)) > 0)
            {
                // Keys compare as decimal strings, so a block keyed 10 sorts before 9 and does not
                // end a search for 9; the early false is correct only when blocks appear in that
                // order.
                return false;
            }

            parcel.setDataPosition(position);
            int blockSize = parcel.readInt();
            currentKey = parcel.readInt();
            // After a header is read, the parcel sits at that block's payload and position at the
            // next header, so a true return leaves reads starting inside the found block.
            position += blockSize;
        }
    }

    @Override
    public byte[] readByteArray()
    {
        int size = parcel.readInt();

        // -1 marks a null array, as written by writeByteArray.
        if (size < 0)
        {
            return null;
        }

        byte[] buffer = new byte[size];
        parcel.readByteArray(buffer);
        return buffer;
    }

    @Override
    public boolean readBoolean()
    {
        int value = parcel.readInt();
        // Booleans travel as ints: 1 for true, 0 for false, and any nonzero value reads as true.
        return value != 0;
    }

    @Override
    public int readInt()
    {
        return parcel.readInt();
    }

    @Override
    public String readString()
    {
        return parcel.readString();
    }

    @Override
    public CharSequence readCharSequence()
    {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Parcelable> T readParcelable()
    {
        // Parcelables are resolved with this class's class loader.
        return (T) parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void writeByteArray(byte[] value)
    {
        if (value != null)
        {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        }
        else
        {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeBoolean(boolean value)
    {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeInt(int value)
    {
        parcel.writeInt(value);
    }

    @Override
    public void writeString(String value)
    {
        parcel.writeString(value);
    }

    @Override
    public void writeCharSequence(CharSequence value)
    {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeParcelable(Parcelable value)
    {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public ParcelWriter copy()
    {
        // Before any seek, position equals startPosition and the copy keeps the parent's end;
        // after one, position is the end of the block just entered, so the copy is limited to it.
        // The copy starts at the parcel's current offset, receives the parent's cache maps and
        // indents prefix by two spaces.
        return new ParcelStream(parcel, parcel.dataPosition(), position == startPosition ? endPosition : position, prefix + "  ", readCache, writeCache, parcelizerCache);
    }
}
