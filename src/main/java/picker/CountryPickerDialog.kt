/*
 * Shows a list dialog of every country and passes the tapped one to the listener.
 */
package picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bridavio.db.model.CountryInfo
import com.ixveto.app2024.android.R
import base.SubscriptionDialog

/** Picks a country from the list (name and dialling code); the choice goes to the listener. */
object CountryPickerDialog {
    fun show(context: Context?, showHeader: Boolean, listener: SubscriptionDialog.BillingListener<CountryInfo>) {
        // With a null context, no dialog appears and the listener is never called.
        context ?: return
        val countries = CountryInfo.all()
        // The labels and the countries come from the same list, so the tapped index picks the
        // matching CountryInfo. The title appears only when showHeader is true.
        AlertDialog.Builder(context)
            .apply { if (showHeader) setTitle(R.string.country_picker_title) }
            .setItems(countries.map { "${it.countryName} (${it.phoneCode})" }.toTypedArray()) { _, which ->
                listener.onResult(countries[which])
            }
            .show()
    }
}
