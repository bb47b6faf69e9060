/*
 * Round-trips a Scope through ParcelUtils' Base64 text, checking that the text has no + or / and
 * that the scope URI survives.
 */
package app.parcel

import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelUtilsTest {

    @Test
    fun safeParcelableRoundTripsThroughUrlSafeBase64() {
        val text = ParcelUtils.toBase64(Scope("https://www.googleapis.com/auth/drive?x=1"))
        assertFalse(text.contains('+') || text.contains('/'))

        // Reading back needs the type's CREATOR to rebuild the object.
        val back = ParcelUtils.fromBase64(text, Scope.CREATOR) as Scope
        assertEquals("https://www.googleapis.com/auth/drive?x=1", back.scopeUri)
    }
}
