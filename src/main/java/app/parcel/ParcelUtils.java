package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.common.util.c_2;

public abstract class ParcelUtils {
  public static ParcelPayload parseParcelable(byte[] data, Parcelable.Creator creator) {
    s_2.k(creator);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(data, 0, data.length);
    // Rewind after unmarshall; otherwise createFromParcel would start reading at the end of the
    // data.
    parcel.setDataPosition(0);

    // The creator must build a ParcelPayload, or the cast throws ClassCastException.
    ParcelPayload name = (ParcelPayload) creator.createFromParcel(parcel);
    parcel.recycle();
    return name;
  }

  public static ParcelPayload fromIntent(Intent intent, String key, Parcelable.Creator creator) {
    byte[] name = intent.getByteArrayExtra(key);
    // A missing extra gives null rather than an exception.
    return name == null ? null : parseParcelable(name, creator);
  }

  public static ParcelPayload fromBase64(String base64, Parcelable.Creator creator) {
    byte[] data = c_2.b(base64);
    return parseParcelable(data, creator);
  }

  public static byte[] toBytes(ParcelPayload payload) {
    Parcel parcel = Parcel.obtain();
    // Written with flags 0; parseParcelable reads these bytes back.
    payload.writeToParcel(parcel, 0);
    byte[] data = parcel.marshall();
    parcel.recycle();
    return data;
  }

  public static void putIntoIntent(ParcelPayload payload, Intent intent, String key) {
    byte[] data = toBytes(payload);
    intent.putExtra(key, data);
  }

  public static String toBase64(ParcelPayload payload) {
    byte[] data = toBytes(payload);
    return c_2.e(data);
  }
}
