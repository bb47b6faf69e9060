/*
 * Gives an install a lasting identifier. A random UUID's hex digits are regrouped 8-4-4-4-12, and
 * a two-digit checksum is appended. The result is saved through PrefStore on the first call and
 * read back on later calls.
 */
package app.core

import android.content.Context
import prefs.PrefStore
import java.util.Locale
import java.util.UUID

object InstallIdGenerator {
    // Returns the stored install id, or generates and stores a new one.
    fun obtainInstallId(context: Context): String {
        val prefs = PrefStore(context)
        // A fresh candidate is generated on every call, even when a stored id is returned instead.
        val raw = formatUuid(UUID.randomUUID().toString().replace("-", ""))
        val generated = raw + checksum(raw)
        return if (prefs.getInstallId().isNullOrBlank()) {
            prefs.saveInstallId(generated)
            generated
        } else {
            prefs.getInstallId()!!
        }
    }

    private fun formatUuid(input: String): String {
        return input.substring(0, 8) + "-" +
             input.substring(8, 12) + "-" +
             input.substring(12, 16) + "-" +
             input.substring(16, 20) + "-" +
             input.substring(20)
    }

    // Two-digit checksum over the hex digits, odd positions weighted double.
    private fun checksum(value: String): String {
        var sum = 0
        value.forEachIndexed { index, ch ->
            val hexValue = ch.digitToIntOrNull(16) ?: -1
            if (hexValue != -1) {
                // Indices count positions in the hyphenated string. Hyphens add nothing but still
                // shift the weights. For example, "a1" gives 10*1 + 1*2 = 12.
                sum += hexValue * if (index % 2 == 0) 1 else 2
            }
        }
        // Keeps the last two decimal digits, zero-padded: a sum of 307 becomes "07".
        return String.format(Locale.ENGLISH, "%02d", sum % 100)
    }
}
