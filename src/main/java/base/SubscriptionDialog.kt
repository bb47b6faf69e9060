/*
 * Subclasses pass their layout id to the constructor. onCreateView inflates it through
 * DataBindingUtil and keeps the binding until onDestroyView, and binding reads it through
 * requireBinding.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that inflates its data-binding layout; the binding lives while the view does.
 */
abstract class SubscriptionDialog<B : ViewDataBinding>(private val layoutId: Int) : DialogFragment() {

    private var currentBinding: B? = null

    val binding: B
        get() = requireBinding()

    /**
     * Outside that window it throws IllegalStateException instead of returning null, so a late
     * caller fails with a clear message.
     */
    fun requireBinding(): B =
        currentBinding ?: throw IllegalStateException("The binding of $this is read outside its view's lifetime")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        currentBinding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /** Hears the result of a dialog, such as whether the user is premium once the paywall closes. */
    interface BillingListener<T> {
        fun onResult(result: T)
    }
}
