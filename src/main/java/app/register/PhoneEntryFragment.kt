/*
 * Collects a phone number and its country for registration, then sends the number for a redirect
 * check. The country starts from the device locale and is replaced by the stored user's country
 * once the view model's user data arrives. Sending needs a filled code, number and country. A
 * confirmation screen then runs validateAndSubmit, which parses the number with libphonenumber and
 * either asks PhoneViewModel to check it or emits a CodeSent event. Results and errors from the
 * check leave through eventChannel.
 */
package app.register

import utils.ActivityUtils
import waires.WaiLayoutIds
import waibinding.PhoneFragmentBinding as PhoneEntryBinding
import app.base.BaseBindingFragment
import base.BaseDialog
import verification.CodeVerificationScreen
import verification.EventChannel
import tracking.ScreenTracker
import analytics.Analytics
import appcontext.AppContextHolder
import com.bridavio.db.model.CountryInfo
import com.bridavio.db.model.User
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import base.SubscriptionDialog
import picker.CountryPickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

internal class PhoneEntryFragment : 
    BaseBindingFragment<PhoneEntryBinding>(WaiLayoutIds.wai_fragment_phone), 
    SubscriptionDialog.BillingListener<CountryInfo>, TextWatcher {

    private lateinit var phoneUtil: PhoneNumberUtil
    private val viewModel: PhoneViewModel by viewModels()
    private val eventChannel = EventChannel()

    private var selectedCountry: CountryInfo? = null
    /**
     * Set on the first onStart, so the screen is tracked once per fragment instance rather than on
     * each return to the foreground.
     */
    private var analyticsTracked = false

    init {
        phoneUtil = PhoneNumberUtil.getInstance()
    }

    override fun onStart() {
        super.onStart()
        if (analyticsTracked) return
        ScreenTracker.track(context)
        analyticsTracked = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Country picker button
        binding.btnCountryPicker.setOnClickListener { openCountryPicker(it) }

        // Default country from device locale
        val localeCountry = CountryInfo.all().find { 
            it.countryName == Locale.getDefault().displayCountry 
        }
        localeCountry?.let {
            selectedCountry = it
            binding.btnCountryPicker.text = it.countryName
            binding.tvCountryCode.text = it.phoneCode
        }

        binding.btnSend.setOnClickListener { v -> onSendClicked(v) }

        // Each emission overwrites the chosen country and the number field, even a country the
        // user picked by hand earlier.
        viewModel.results.observe(viewLifecycleOwner) { user ->
            applyUserCountry(localeCountry, user)
        }

        // Edits to the number, the picker label or the code all reach afterTextChanged, which
        // hides the error text that onSendClicked shows.
        binding.edtPhone.addTextChangedListener(this)
        binding.btnCountryPicker.addTextChangedListener(this)
        binding.tvCountryCode.addTextChangedListener(this)

        binding.btnReportProblem.setOnClickListener { v -> goBack(v) }
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This only marks the button as selected; it stays clickable. "12345678" leaves it
                // unselected, while "123456789" selects it.
                binding.btnSend.isSelected = !s.isNullOrEmpty() && s.length >= 9
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun afterTextChanged(s: Editable?) {
        if (ActivityUtils.isAlive(view?.context)) {
            if (binding.txtException.visibility == View.VISIBLE) {
                binding.txtException.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun openCountryPicker(v: View) {
        CountryPickerDialog.show(context, showHeader = true, listener = this)
    }

    override fun onResult(item: CountryInfo) {
        // A pick that arrives after the view is gone is dropped, and selectedCountry keeps its old
        // value.
        if (!ActivityUtils.isAlive(view?.context)) return
        selectedCountry = item
        binding.btnCountryPicker.setText(item.countryName)
        binding.tvCountryCode.setText(item.phoneCode)
    }

    // Asks for confirmation of the entered number, or shows the error text if a field is missing
    private fun onSendClicked(v: View) {
        val phoneCode = binding.tvCountryCode.text
        val phone = binding.edtPhone.text.toString()
        val countryCode = selectedCountry?.countryCode
        if (!phoneCode.isNullOrEmpty() && phone.isNotEmpty() && !countryCode.isNullOrEmpty()) {
            // Only a true result from the confirmation screen leads, through codeSentCallback, to
            // validation and submission.
            CodeVerificationScreen.show(context, binding.edtPhone.text.toString(), codeSentCallback)
            return
        }
        binding.txtException.visibility = View.VISIBLE
    }

    private fun validateAndSubmit() {
        // The channel is bound to the current context before any event below is sent through it.
        EventChannel.bind(eventChannel, context)

        // The "+" is stripped so code and number join as plain digits, e.g. "+44" and "7700900123"
        // give "447700900123", with the selected country code as the region hint.
        val phoneCode = binding.tvCountryCode.text.toString().replace("+", "")
        val phone = binding.edtPhone.text.toString()
        val countryCode = selectedCountry?.countryCode
        
        // A number the library cannot parse, such as one too short, counts as invalid.
        val parsed = try {
            phoneUtil.parse(phoneCode + phone, countryCode)
        } catch (e: NumberParseException) {
            null
        }
        // When parsing fails, the typed number is used unchanged, so fullNumber is still built for
        // the invalid branch.
        val nationalNumber = parsed?.let { phoneUtil.getNationalSignificantNumber(it) } ?: phone
        
        val isValid = parsed != null && phoneUtil.isValidNumber(parsed)
        
        val fullNumber = phoneCode + nationalNumber

        if (isValid) {
            Analytics.get(AppContextHolder.context)
                .logEvent("register_valid_number", null)
            // The view model delivers both callbacks on the main thread.
            viewModel.checkPhoneNumber(
                fullNumber,
                    { _, redirectUrl ->
                    // onSuccess callback
                    openRedirect(redirectUrl)
                },
                    { message ->
                    // onFailure callback
                    showError(message)
                }
            )
        } else {
            Analytics.get(AppContextHolder.context)
                .logEvent("register_invalid_number", null)
            // Launched in the fragment's lifecycle scope, so the delayed event is dropped if that
            // lifecycle ends within the 200 ms.
            lifecycleScope.launch {
                delay(200)
                eventChannel.send(
                    EventChannel.Event.CodeSent(
                        phoneNumber = fullNumber, 
                        country = selectedCountry?.countryName
                    )
                )
            }
        }
    }

    private fun openRedirect(redirectUrl: String) {
        eventChannel.sendRedirect(EventChannel.Event.Redirect, redirectUrl)
    }

    private fun showError(message: String) {
        eventChannel.send(EventChannel.Event.Error(message))
    }

    private fun applyUserCountry(localeCountry: CountryInfo?, user: User?) {
        val phoneNumber = user?.phoneNumber ?: return
        
        // With the leading "+", the code comes from the digits, not the region. For "15551234567"
        // the code is 1, so the country whose phone code is "+1" is chosen, and the number field
        // becomes "5551234567".
        val parsed = phoneUtil.parse("+$phoneNumber", "US")
        val extractedCode = parsed.countryCode.toString()
        
        val match = CountryInfo.all().find {
            it.phoneCode.replace("+", "") == extractedCode
        }
        // Without a CountryInfo for the code, the locale default is used, or null if that was
        // unset too, which empties both labels.
        selectedCountry = match ?: localeCountry
        
        binding.btnCountryPicker.text = selectedCountry?.countryName
        binding.tvCountryCode.text = selectedCountry?.phoneCode
        binding.edtPhone.setText(phoneNumber.substring(extractedCode.length))
    }

    /**
     * Only an explicit true submits; false or null does nothing.
     */
    private val codeSentCallback = object : BaseDialog.Callback<Boolean?> {
        override fun onResult(result: Boolean?) {
            if (result == true) {
                validateAndSubmit()
            }
        }
    }

    private fun goBack(v: View) {
        hostActivity()?.goBack()
    }
}
