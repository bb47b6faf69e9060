/*
 * Shows a full-screen dialog that describes the user's premium subscription. On view creation it
 * sends two independent Adapty requests. The profile answer fills in the activation and expiry
 * dates and a plan-length label. The management URI answer is stored in pendingUri, and the manage
 * link opens it on a tap. SDK dates may arrive as Date or String. Strings are parsed with
 * java.time on API 26 and above, or normalized for SimpleDateFormat below that. Every path yields
 * dd.MM.yyyy text, which daysBetween parses back to pick the label.
 */
package com.bridavio.premium

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import base.SubscriptionDialog
import premium.billing.AdaptyHelper
import com.adapty.Adapty
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import app.ui.premium.DialogSubscriptionManagementBinding
import utils.ActivityUtils
import resources.R
import subscription.R as SubscriptionR
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField.NANO_OF_SECOND
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PremiumDialogFragment : SubscriptionDialog<DialogSubscriptionManagementBinding>(R.layout.dialog_subscription_management) {

    /**
     * Stays null until onUriReceived gets a non-null URI, and until then a tap on the manage link
     * does nothing.
     */
    private var pendingUri: Uri? = null

    /**
     * Widens the dialog window to fill the screen on each start. If the dialog or its window is
     * null, nothing is resized.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assignment replaces the view's existing paint flags with the underline flag alone.
        binding.manageLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.closeButton.setOnClickListener { onDismissClicked(this, it) }
        binding.termsLink.setOnClickListener { openTermsLink(this, it) }
        binding.privacyLink.setOnClickListener { openPrivacyLink(this, it) }
        binding.manageLink.setOnClickListener { openPendingUri(this, it) }

        // The two callbacks can arrive in either order. Each one receives this fragment explicitly
        // and touches only its own fields or views.
        Adapty.getProfile { onProfileResult(this, it) }
        AdaptyHelper.getManagementUri(binding.root.context) { onUriReceived(this, it) }
    }

    private fun onDismissClicked(fragment: PremiumDialogFragment, view: View) {
        fragment.dismiss()
    }

    private fun openTermsLink(fragment: PremiumDialogFragment, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/terms-and-conditions/"))
        fragment.context?.startActivity(intent)
    }

    private fun openPrivacyLink(fragment: PremiumDialogFragment, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy-policy/"))
        fragment.context?.startActivity(intent)
    }

    /**
     * Unlike the terms and privacy links, which go through the nullable context, this uses
     * requireActivity.
     */
    private fun openPendingUri(fragment: PremiumDialogFragment, view: View) {
        val uri = fragment.pendingUri
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            fragment.requireActivity().startActivity(intent)
        }
    }

    /**
     * Only a successful result is handled. Failures change nothing on screen. A profile without a
     * "premium" access level shows a short toast and leaves the date fields as the layout set
     * them.
     */
    private fun onProfileResult(fragment: PremiumDialogFragment, profileResult: AdaptyResult<AdaptyProfile>) {
        if (profileResult is AdaptyResult.Success) {
            val premium = profileResult.value.accessLevels["premium"]
            if (premium == null) {
                Toast.makeText(fragment.requireContext(), fragment.getString(SubscriptionR.string.premium_inactive), Toast.LENGTH_SHORT).show()
                return
            }
            try {
                val activatedAtDate = fragment.formatDateValue(premium.activatedAt)
                val expireDate = fragment.formatDateValue(premium.expiresAt)
                // Each date is written only if it formatted, so one bad value does not blank the
                // other field.
                activatedAtDate?.let { fragment.binding.activatedText.text = it }
                expireDate?.let { fragment.binding.expiresText.text = it }
                // The duration needs both dates, because daysBetween measures from one to the
                // other.
                if (activatedAtDate != null && expireDate != null) {
                    fragment.showDuration(activatedAtDate, expireDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null URI is ignored, so any URI received earlier stays in place.
     */
    private fun onUriReceived(fragment: PremiumDialogFragment, uri: Uri?) {
        if (uri != null) {
            fragment.pendingUri = uri
        }
    }

    /**
     * Returns the date as dd.MM.yyyy, or null when no parser accepts the string. Errors inside are
     * printed and swallowed.
     */
    private fun reformatDate(rawDate: String): String? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val output = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                // Tried in order. The first accepts offsets written like +0000 or Z, the second
                // like +00:00 or Z, and both allow zero to nine fraction digits or none.
                val inputFormatters = mutableListOf<DateTimeFormatter>()

                // 1) 2025-07-19T09:30:00.000+0000 (без ":" в offset)
                inputFormatters += DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .optionalStart()
                    .appendFraction(NANO_OF_SECOND, 0, 9, true)
                    .optionalEnd()
                    .appendOffset("+HHMM", "Z")
                    .toFormatter()

                // 2) 2025-07-19T09:30:00.000+00:00 (с ":" в offset)
                inputFormatters += DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .optionalStart()
                    .appendFraction(NANO_OF_SECOND, 0, 9, true)
                    .optionalEnd()
                    .appendOffset("+HH:MM", "Z")
                    .toFormatter()

                // 3) Fallback на ISO_OFFSET_DATE_TIME
                inputFormatters += DateTimeFormatter.ISO_OFFSET_DATE_TIME

                // The first formatter that parses wins. Each failure turns into null so the next
                // one is tried, and if all fail the whole call returns null.
                inputFormatters.firstNotNullOfOrNull { fmt ->
                    try {
                        val odt = OffsetDateTime.parse(rawDate, fmt)
                        // Converts to the device zone before taking the calendar day. So 23:30 at
                        // offset +0000 shows as the next day on a device at +03:00, where that
                        // instant is 02:30.
                        val date = odt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
                        output.format(date)
                    } catch (_: Exception) {
                        null
                    }
                }
            } else {
                // SimpleDateFormat here needs exactly three fraction digits and an offset without
                // a colon, which normalizeIsoDate guarantees.
                val normalized = normalizeIsoDate(rawDate)
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                val date = inputFormat.parse(normalized) ?: return null
                // Parsing uses Locale.US, while the output uses the device locale.
                val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                outputFormat.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Picks a plan label from the day count. A count below 0 gives unknown, 1 to 28 gives weekly,
     * 29 to 364 gives monthly and 365 or more gives yearly. For example, dates 7 days apart read
     * weekly and 31 days apart read monthly. A count of exactly 0 matches no branch, so the label
     * keeps its previous text.
     */
    private fun showDuration(activatedDateText: String, expireDateText: String) {
        val days = daysBetween(activatedDateText, expireDateText)

        if (days < 0) {
            binding.durationText.text = getString(R.string.subscription_unknown)
        }
        if (days in 1..28) {
            binding.durationText.text = getString(R.string.subscription_weekly)
        }
        if (days in 29..364) {
            binding.durationText.text = getString(R.string.subscription_monthly)
        }
        if (days > 364) {
            binding.durationText.text = getString(R.string.subscription_yearly)
        }
    }

    /**
     * Both strings parse to local midnight, so the difference is whole days. TimeUnit truncates,
     * so a span that loses an hour to a clock change, such as 30 days minus one hour, counts as
     * 29. A parse failure returns -1, which showDuration shows as unknown.
     */
    private fun daysBetween(startDate: String, endDate: String): Long {
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        try {
            val start = sdf.parse(startDate) ?: return -1
            val end = sdf.parse(endDate) ?: return -1
            val diff = end.time - start.time
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e : Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /** Форматирует значение из SDK (Date или String/ISO) в dd.MM.yyyy */
    private fun formatDateValue(value: Any?): String? {
        // A null value yields null, so the caller leaves that field untouched.
        if (value == null) return null
        return try {
            // A Date is formatted directly with Locale.ROOT. A String goes through reformatDate.
            // Any other type yields null.
            when (value) {
                is Date -> SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(value)
                is String -> reformatDate(value)
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Нормализует ISO-строку (убирает двоеточие в TZ, заменяет Z на +0000,
     * паддит/обрезает дробные секунды до 3 знаков).
     */
    private fun normalizeIsoDate(raw: String): String {
        // Worked example: a trailing Z becomes +0000, and a colon offset such as "+00:00" loses
        // its colon. The offset is split off, and with no offset present +0000 is assumed. The
        // fraction is cut or padded to three digits. So "...T09:30:00.5+00:00" becomes
        // "...T09:30:00.500+0000", and "...T09:30:00" becomes "...T09:30:00.000+0000".
        var s = raw.trim()

        if (s.endsWith("Z", true)) {
            s = s.dropLast(1) + "+0000"
        }

        // Only an offset at the very end of the string is changed, so colons in the time part
        // stay.
        s = s.replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")

        val tzMatch = Regex("([+-]\\d{4})$").find(s)
        val tz = tzMatch?.value ?: "+0000"
        val withoutTz = if (tzMatch != null) s.removeSuffix(tz) else s

        val fractionMatch = Regex("\\.(\\d+)$").find(withoutTz)
        val fractionWithTzMatch = if (fractionMatch == null) Regex("\\.(\\d+)([+-]\\d{4})$").find(s) else null
        val withoutFraction = when {
            fractionMatch != null -> withoutTz.substring(0, fractionMatch.range.first)
            fractionWithTzMatch != null -> s.substring(0, fractionWithTzMatch.range.first)
            else -> withoutTz
        }

        val digitsFromMain = fractionMatch?.groupValues?.get(1)
            ?: fractionWithTzMatch?.groupValues?.get(1)
            ?: ""

        val frac3 = when {
            digitsFromMain.isEmpty() -> "000"
            // Six digits such as 123456 keep only 123, which drops the sub-millisecond part rather
            // than rounding it.
            digitsFromMain.length >= 3 -> digitsFromMain.substring(0, 3)
            else -> digitsFromMain.padEnd(3, '0')
        }

        return "$withoutFraction.$frac3$tz"
    }

    companion object {
        /**
         * Does nothing when ActivityUtils.isAlive rejects the activity.
         */
        fun show(activity: FragmentActivity?) {
            if (!ActivityUtils.isAlive(activity)) return
            val dialog = PremiumDialogFragment()
            val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
            // A fragment's tag is null until it is added, so the dialog is added without a tag and
            // cannot be looked up by tag later.
            fragmentTransaction?.add(dialog, dialog.tag)
            // commit schedules the transaction, so the dialog appears on a later pass of the main
            // thread, not during this call.
            fragmentTransaction?.commit()
        }
    }
}
