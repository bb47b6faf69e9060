/*
 * Subclasses name a layout. onCreateView inflates and binds it, and keeps the binding until
 * onDestroyView clears it, so no destroyed view is held.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows the data-binding layout it names; the binding lives while the view does. */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment() {
    private var currentBinding: B? = null

    /**
     * Reading it before onCreateView or after onDestroyView throws a NullPointerException.
     */
    val binding: B get() = currentBinding!!

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutResId(), container, false)
        currentBinding = DataBindingUtil.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
