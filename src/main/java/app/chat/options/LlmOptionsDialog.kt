/*
 * A full-screen dialog lets the user pick a language model from a list and returns the choice
 * through a callback when it is dismissed. LlmOptionsLauncher.show stores the starting selection
 * and callback through setSelection, then adds the dialog with the fragment manager. Clicks in the
 * adapter update selectedModel. A premium click also opens the paywall, passing this dialog as the
 * listener, and onResult closes the dialog once premium is active. On dismissal the callback
 * receives selectedModel only if BillingManager reports premium, and the default model otherwise.
 */
package app.chat.options

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import app.res.Layouts
import app.core.ExtraResourceIds
import app.databinding.DialogLlmmBinding as DialogLlmOptionsBinding
import com.ixveto.app2024.android.adapters.chat.LanguageModelAdapter
import com.bridavio.db.model.AiModel
import com.bridavio.premium.PremiumPaywallFragment
import utils.ActivityUtils
import base.BaseDialogFragment
import base.SubscriptionDialog
import billing.BillingManager

class LlmOptionsDialog : BaseDialogFragment<DialogLlmOptionsBinding>(),
    SubscriptionDialog.BillingListener<Boolean> {
    private lateinit var adapter: LanguageModelAdapter
    /**
     * Starts as the default model, is replaced by setSelection before the view exists, and
     * afterwards by adapter clicks.
     */
    private var selectedModel: AiModel = AiModel.defaultModel()
    private var selectionCallback: ((AiModel) -> Unit)? = null

    override fun getLayoutResId(): Int = Layouts.dialogLlmOptions

    override fun onStart() {
        super.onStart()
        // The dialog window fills both width and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.15f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = ExtraResourceIds.dialogAnimation
        adapter = LanguageModelAdapter(
            BillingManager.getInstance(view.context),
            0,
            onModelClick = ::applySelection,
            onPremiumClick = ::applySelectionAndPrompt
        )
        // The current selection is handed to the adapter here, so setSelection has to run before
        // the view is created.
        adapter.submitModels(selectedModel)
        binding.optionsList.adapter = adapter
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    override fun onResult(premiumActive: Boolean) {
        // The dialog closes by simulating a click on the close button, which goes through the same
        // dismiss path. If premium is not active, the dialog stays open so the user can choose
        // again.
        if (ActivityUtils.isAlive(view?.context) && premiumActive) {
            binding.closeButton.performClick()
        }
    }

    fun setSelection(selection: AiModel, callback: (AiModel) -> Unit) {
        selectedModel = selection
        selectionCallback = callback
    }

    private fun applySelection(model: AiModel) {
        selectedModel = model
    }

    private fun applySelectionAndPrompt(model: AiModel) {
        selectedModel = model
        // This dialog is passed as the BillingListener, so it is the object whose onResult
        // receives a Boolean.
        PremiumPaywallFragment.show(activity, "subsc_chat_more_llm_options", this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the view is already gone, the callback is not called at all.
        val context = view?.context ?: return
        val allow = BillingManager.getInstance(context).isPremium()
        // A non-premium user always gets the default model. For example, picking a premium-only
        // model and then leaving the paywall without buying yields the default model.
        selectionCallback?.invoke(if (allow) selectedModel else AiModel.defaultModel())
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    companion object LlmOptionsLauncher {
        fun show(activity: FragmentActivity?, selection: AiModel, callback: (AiModel) -> Unit) {
            // Returns without showing anything if the activity is not alive. setSelection runs
            // before the commit, so the selection and callback are ready when onViewCreated runs.
            if (!ActivityUtils.isAlive(activity)) return
            val dialog = LlmOptionsDialog()
            dialog.setSelection(selection, callback)
            activity!!.supportFragmentManager.commit {
                add(dialog, dialog.tag)
            }
        }
    }
}
