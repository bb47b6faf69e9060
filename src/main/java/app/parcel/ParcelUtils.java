/*
 * Converts SafeParcelable objects to and from bytes through an Android Parcel, and carries those
 * bytes in Intent extras or URL-safe Base64 strings. Reading goes from an Intent or Base64 text to
 * bytes, and parseParcelable then rebuilds the object with the given Creator; writing goes the
 * other way through toBytes.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.Base64Utils;

public abstract class ParcelUtils {
  public static SafeParcelable parseParcelable(byte[] data, Parcelable.Creator creator) {
    Preconditions.checkNotNull(creator);
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(data, 0, data.length);
    // Unmarshalling leaves the read position at the end of the data, so it is reset to 0 before
    // the creator reads.
    parcel.setDataPosition(0);

    // The creator must build a SafeParcelable, or the cast throws ClassCastException.
    SafeParcelable parcelable = (SafeParcelable) creator.createFromParcel(parcel);
    parcel.recycle();
    return parcelable;
  }

  public static SafeParcelable fromIntent(Intent intent, String key, Parcelable.Creator creator) {
    byte[] data = intent.getByteArrayExtra(key);
    // A missing extra gives null rather than an error.
    return data == null ? null : parseParcelable(data, creator);
  }

  public static SafeParcelable fromBase64(String base64, Parcelable.Creator creator) {
    byte[] data = Base64Utils.decodeUrlSafe(base64);
    return parseParcelable(data, creator);
  }

  public static byte[] toBytes(SafeParcelable payload) {
    Parcel parcel = Parcel.obtain();
    payload.writeToParcel(parcel, 0);
    byte[] data = parcel.marshall();
    parcel.recycle();
    return data;
  }

  public static void putIntoIntent(SafeParcelable payload, Intent intent, String key) {
    byte[] data = toBytes(payload);
    intent.putExtra(key, data);
  }

  public static String toBase64(SafeParcelable payload) {
    byte[] data = toBytes(payload);
    return Base64Utils.encodeUrlSafe(data);
  }
}
