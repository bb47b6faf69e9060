/*
 * Checks the install id's shape and its trailing two-digit checksum, that a second call returns
 * the same id, and that PrefStore keeps it as the user id.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class InstallIdGeneratorTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun installIdIsADashedUuidWithItsChecksumAndIsKept() {
        val id = InstallIdGenerator.obtainInstallId(context)
        assertTrue(id, id.matches(Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}[0-9]{2}")))
        // Hex digits at even positions of the dashed text count once, at odd positions twice.
        val sum = id.dropLast(2).withIndex().sumOf { (i, c) -> (c.digitToIntOrNull(16) ?: 0) * (i % 2 + 1) }
        // The checksum is the weighted sum modulo 100, zero-padded to two digits, so a sum of 307
        // ends the id in 07.
        assertEquals("%02d".format(sum % 100), id.takeLast(2))
        // A second call must return the kept id rather than make a new one.
        assertEquals(id, InstallIdGenerator.obtainInstallId(context))
        assertEquals(id, PrefStore(context).getUserId())
    }
}
