/*
 * Builds the list from libphonenumber's supported regions: each ISO code gives the country's name
 * in the default locale and its calling code with a plus, e.g. "US" → "+1". Sorting compares the
 * names' characters, not locale collation.
 */
package com.bridavio.db.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A country of the phone picker: its name in the device language, ISO code and dialling code. */
data class CountryInfo(val countryName: String, val countryCode: String, val phoneCode: String) {
    companion object {
        fun all(): List<CountryInfo> {
            val util = PhoneNumberUtil.getInstance()
            return util.supportedRegions.map {
                CountryInfo(Locale("", it).displayCountry, it, "+" + util.getCountryCodeForRegion(it))
            }.sortedBy { it.countryName }
        }
    }
}
