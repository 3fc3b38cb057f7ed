/*
 * Stores VersionedParcel data in an Android Parcel, writing each field as an int size, an int id
 * and then its value, so a reader can skip fields by size. A writer calls setOutputField, writes
 * the value, then calls the next setOutputField or closeField, which patches the size of the field
 * just finished. A reader calls readField with the wanted id, which walks headers from its cursor
 * up to an end bound. Sub-parcels share the Parcel and the three reflection caches but get their
 * own bounds and a prefix indented by two spaces.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} implementation that uses a {@link Parcel} as the
 * storage.
 */
class b extends VersionedParcel {

  /**
   * Maps field id to the Parcel position of that field's size slot.
   */
  private final SparseIntArray O00000o;
  private final Parcel O00000oO;
  private final int O00000oo;
  /**
   * End bound: readField stops walking headers once the cursor reaches it.
   */
  private final int O0000O0o;
  private final String O0000OOo;
  /**
   * Read cursor: the position of the next field header, starting at the offset.
   */
  private int O0000Oo;
  /**
   * Id of the field being written. -1 means none is open, and closeField then does nothing.
   */
  private int O0000Oo0 = -1;
  /**
   * Id from the last header readField read, or -1 before any.
   */
  private int O0000OoO = -1;

  b(Parcel p) {
    this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(),
	new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }

  private b(Parcel p, int offset, int end, String prefix,
      ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
      ArrayMap<String, Class> parcelizerCache) {
    super(readCache, writeCache, parcelizerCache);
    O00000o = new SparseIntArray();
    O0000Oo = 0;
    O00000oO = p;
    O00000oo = offset;
    O0000O0o = end;
    O0000Oo = offset;
    O0000OOo = prefix;
  }

  @Override
  protected VersionedParcel createSubParcel() {
    // If nothing has been read yet, the sub-parcel may run to this parcel's end. Otherwise it ends
    // at the cursor, which is the end of the field just read.
    int subEnd = O0000Oo == O00000oo ? O0000O0o : O0000Oo;
    return new b(O00000oO, O00000oO.dataPosition(), subEnd,
        O0000OOo + "  ", mReadCache, mWriteCache, mParcelizerCache);
  }

  @Override
  public void writeByteArray(byte[] val) {
    if (val != null) {
      // The length comes first so readByteArray can allocate the array, and -1 marks null.
      O00000oO.writeInt(val.length);
      O00000oO.writeByteArray(val);
    } else {
      O00000oO.writeInt(-1);
    }
  }

  @Override
  public void writeInt(int val) {
    O00000oO.writeInt(val);
  }

  @Override
  public void writeString(String val) {
    O00000oO.writeString(val);
  }

  @Override
  public void writeParcelable(Parcelable p) {
    O00000oO.writeParcelable(p, 0);
  }

  @Override
  public void writeBoolean(boolean val) {
    // readBoolean treats any nonzero value as true.
    O00000oO.writeInt(val ? 1 : 0);
  }

  @Override
  protected void writeCharSequence(CharSequence val) {
    TextUtils.writeToParcel(val, O00000oO, 0);
  }

  @Override
  protected CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(O00000oO);
  }

  @Override
  public int readInt() {
    return O00000oO.readInt();
  }

  @Override
  public String readString() {
    return O00000oO.readString();
  }

  @Override
  public byte[] readByteArray() {
    int len = O00000oO.readInt();
    if (len < 0) {
      return null;
    }
    byte[] b = new byte[len];
    O00000oO.readByteArray(b);
    return b;
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    return O00000oO.readParcelable(getClass().getClassLoader());
  }

  @Override
  public boolean readBoolean() {
    return O00000oO.readInt() != 0;
  }

  // Starts a field: closes the previous one, remembers where its size goes and writes size and id.
  @Override
  public void setOutputField(int fieldId) {
    // The previous field's size must be patched before a new header starts.
    closeField();
    O0000Oo0 = fieldId;
    // The size later stored counts from this slot and includes both header ints, e.g. slot 100
    // with the value ending at 116 gives 16.
    O00000o.put(fieldId, O00000oO.dataPosition());
    writeInt(0);
    writeInt(fieldId);
  }

  // Writes the size of the current field back into its reserved slot.
  @Override
  public void closeField() {
    if (O0000Oo0 >= 0) {
      int key = O0000Oo0;
      int pos = O00000o.get(key);

      int currentPos = O00000oO.dataPosition();
      // Jump back to write the size, then restore the position so later writes append at the end.
      O00000oO.setDataPosition(pos);
      O00000oO.writeInt(currentPos - pos);
      O00000oO.setDataPosition(currentPos);
    }
  }

  // Skips ahead field by field until the given id is found or passed.
  @Override
  public boolean readField(int fieldId) {
    while (O0000Oo < O0000O0o) {
      if (O0000OoO == fieldId) {
        return true;
      }
      // Ids are compared as decimal strings: a current id of 10 against a wanted 9 compares "10"
      // with "9", which is less, so the scan goes on.
      if (String.valueOf(O0000OoO).compareTo(String.valueOf(fieldId)) > 0) {
        return false;
      }
      O00000oO.setDataPosition(O0000Oo);
      int sizeOfData = O00000oO.readInt();
      O0000OoO = O00000oO.readInt();
      // The size spans header and value, so the cursor lands on the next header while the Parcel
      // stays just after the id, ready to read the value.
      O0000Oo += sizeOfData;
    }
    // Once the bound is reached, the last header read still counts if its id matches.
    return O0000OoO == fieldId;
  }

  @Override
  public void writeByteArray(byte[] val, int offset, int len) {
    // Same layout as writeByteArray(byte[]): the length (-1 for null), then the bytes.
    if (val != null) {
      // Only len bytes from offset are written, and the header matches, so readByteArray reads
      // them back.
      O00000oO.writeInt(len);
      O00000oO.writeByteArray(val, offset, len);
    } else {
      O00000oO.writeInt(-1);
    }
  }

  @Override
  public void writeLong(long val) {
    O00000oO.writeLong(val);
  }

  @Override
  public void writeFloat(float val) {
    O00000oO.writeFloat(val);
  }

  @Override
  public void writeDouble(double val) {
    O00000oO.writeDouble(val);
  }

  @Override
  public void writeStrongBinder(android.os.IBinder val) {
    O00000oO.writeStrongBinder(val);
  }

  @Override
  public void writeStrongInterface(android.os.IInterface val) {
    O00000oO.writeStrongInterface(val);
  }

  @Override
  public void writeBundle(android.os.Bundle val) {
    O00000oO.writeBundle(val);
  }

  @Override
  public long readLong() {
    return O00000oO.readLong();
  }

  @Override
  public float readFloat() {
    return O00000oO.readFloat();
  }

  @Override
  public double readDouble() {
    return O00000oO.readDouble();
  }

  @Override
  public android.os.IBinder readStrongBinder() {
    return O00000oO.readStrongBinder();
  }

  @Override
  public android.os.Bundle readBundle() {
    return O00000oO.readBundle(getClass().getClassLoader());
  }
}
