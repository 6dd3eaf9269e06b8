package lorvivia;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the EXIF orientation tag from JPEG or TIFF image data.
 */
public final class ImageHeaderParser {
 private static final String TAG = "ImageHeaderParser";

 public static final byte[] EXIF_HEADER = "Exif\u0000\u0000".getBytes(StandardCharsets.UTF_8);

 public static final int[] BYTES_PER_FORMAT = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

 public final StreamReader reader;

 public static final class StreamReader {
  public final InputStream stream;

  public StreamReader(InputStream is) {
   stream = is;
  }

  public final int readUnsignedShort() throws IOException {
   return (stream.read() << 8 & 0xFF00) | (stream.read() & 0xFF);
  }
 }

 /**
  * Orientation could not be determined, because the image data is invalid,
  * or the image data does not have orientation metadata.
  */
 private static final int ORIENTATION_UNDETERMINED = -1;

 public ImageHeaderParser(InputStream is) {
  reader = new StreamReader(is);
 }

 /**
  * Returns the orientation value for the image, or
  * {@link #ORIENTATION_UNDETERMINED} if the orientation could not be
  * determined.
  *
  * @throws IOException If this stream's {@code read()} method throws.
  */
 public final int readOrientation() throws IOException {
  final int magicNumber = reader.readUnsignedShort();
  boolean unknownMagicNumber =
   ((magicNumber & 0xFFD8) != 0xFFD8) // JPG
    && (magicNumber != 0x4D4D) // MM
    && (magicNumber != 0x4949); // II

  if (unknownMagicNumber) {
   Log.isLoggable(TAG, Log.DEBUG);
   return ORIENTATION_UNDETERMINED;
  }

  int exifSegmentLength = segmentLength();

  if (exifSegmentLength == -1) {
   Log.isLoggable(TAG, Log.DEBUG);
   return ORIENTATION_UNDETERMINED;
  }

  byte[] segmentData = new byte[exifSegmentLength];
  int toRead = exifSegmentLength;
  int read;
  while (toRead > 0) {
   read = reader.stream.read(segmentData, exifSegmentLength - toRead, toRead);
   if (read == -1) {
    break;
   }
   toRead -= read;
  }
  int segmentDataBytesRead = exifSegmentLength - toRead;
  if (segmentDataBytesRead != exifSegmentLength) {
   Log.isLoggable(TAG, Log.DEBUG);
   return ORIENTATION_UNDETERMINED;
  }

  boolean hasExifPreamble = segmentData.length > EXIF_HEADER.length;
  for (int i = 0; hasExifPreamble && i < EXIF_HEADER.length; i++) {
   if (segmentData[i] != EXIF_HEADER[i]) {
    hasExifPreamble = false;
   }
  }
  if (hasExifPreamble) {
   ByteBuffer segmentBytes = ByteBuffer.wrap(segmentData);
   segmentBytes.order(ByteOrder.BIG_ENDIAN);
   segmentBytes.limit(exifSegmentLength);

   int firstIfdOffset;
   int tiffHeaderOffset = EXIF_HEADER.length;
   short byteOrderIdentifier = segmentBytes.getShort(tiffHeaderOffset);
   if (byteOrderIdentifier == 0x4D4D) { // MM
    segmentBytes.order(ByteOrder.BIG_ENDIAN);
    firstIfdOffset = segmentBytes.getInt(tiffHeaderOffset + 4);
   } else if (byteOrderIdentifier == 0x4949) { // II
    segmentBytes.order(ByteOrder.LITTLE_ENDIAN);
    firstIfdOffset = segmentBytes.getInt(tiffHeaderOffset + 4);
   } else {
    // Unknown byte order, keep reading as big endian.
    Log.isLoggable(TAG, Log.DEBUG);
    firstIfdOffset = segmentBytes.getInt(tiffHeaderOffset + 4);
   }

   final int tagIdentifier = 0x0112;
   final int componentCountAddressOffset = 4;
   final int componentAddressOffset = 8;
   final int valueAddressFieldOffset = 8;
   final int ifdEntryBytes = 12;

   final int tagOffset = tiffHeaderOffset + firstIfdOffset;
   if (tagOffset < 0 || tagOffset > segmentBytes.remaining() - 2) {
    return ORIENTATION_UNDETERMINED;
   }
   short tagCount = segmentBytes.getShort(tagOffset);
   for (int i = 0; i < tagCount; i++) {
    int entryOffset = tagOffset + 2 + i * ifdEntryBytes;
    if (entryOffset + ifdEntryBytes > segmentBytes.remaining()) {
     break;
    }
    short tagIdAtOffset = segmentBytes.getShort(entryOffset);
    if (tagIdAtOffset != tagIdentifier) {
     continue;
    }

    int formatCode = segmentBytes.getShort(entryOffset + 2);

    boolean validFormatCode = formatCode >= 1 && formatCode <= 12;
    if (!validFormatCode) {
     Log.isLoggable(TAG, Log.DEBUG);
     continue;
    }

    int componentCount = segmentBytes.getInt(entryOffset + componentCountAddressOffset);
    if (componentCount < 0) {
     Log.isLoggable(TAG, Log.DEBUG);
     continue;
    }

    Log.isLoggable(TAG, Log.DEBUG);
    int byteCount = componentCount + BYTES_PER_FORMAT[formatCode];
    final int overallEntryBytes = byteCount + valueAddressFieldOffset;
    if (overallEntryBytes > ifdEntryBytes) {
     Log.isLoggable(TAG, Log.DEBUG);
     continue;
    }

    int addressValueOffset = entryOffset + componentAddressOffset;
    if (addressValueOffset < 0 || addressValueOffset > segmentBytes.remaining()) {
     Log.isLoggable(TAG, Log.DEBUG);
     continue;
    }
    if (byteCount < 0 || byteCount + addressValueOffset > segmentBytes.remaining()) {
     Log.isLoggable(TAG, Log.DEBUG);
     continue;
    }
    return segmentBytes.getShort(addressValueOffset);
   }
  } else {
   Log.isLoggable(TAG, Log.DEBUG);
  }

  return ORIENTATION_UNDETERMINED;
 }

 private int segmentLength() throws IOException {
  while (true) {
   short segmentIdByte = (short) (reader.stream.read() & 0xFF);
   if (segmentIdByte != 0xFF) {
    Log.isLoggable(TAG, Log.DEBUG);
    return -1;
   }
   short segmentId = (short) (reader.stream.read() & 0xFF);
   if (segmentId == 218) {
    return -1;
   } else if (segmentId == 217) {
    Log.isLoggable(TAG, Log.DEBUG);
    return -1;
   }

   final int segmentLength = reader.readUnsignedShort() - 2;
   if (segmentId == 225) {
    return segmentLength < 0 ? -1 : segmentLength;
   }

   long skippedCount = skipIfLengthCheck(reader.stream, segmentLength);
   if (skippedCount != segmentLength) {
    Log.isLoggable(TAG, Log.DEBUG);
    return -1;
   }
  }
 }

 private static long skipIfLengthCheck(InputStream is, long n) throws IOException {
  if (n < 0) {
   return 0;
  }
  long toSkip = n;
  while (toSkip > 0) {
   long skipped = is.skip(toSkip);
   if (skipped > 0) {
    toSkip -= skipped;
   } else {
    // Skip has no specific contract as to what happens when you reach the end of
    // the stream. To differentiate between temporarily not having more data and
    // having finished the stream, we read a single byte when we fail to skip any
    // amount of data.
    int testEofByte = is.read();
    if (testEofByte == -1) {
     break;
    } else {
     toSkip--;
    }
   }
  }
  return n - toSkip;
 }
}
