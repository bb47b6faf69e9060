package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose data-binding layout is named by getLayoutResId(); the binding lives
 * while the view does.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment() {

    private var currentBinding: B? = null

    val binding: B
        get() = currentBinding ?: throw IllegalStateException("The binding of $this is read outside its view's lifetime")

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated: B = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        currentBinding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
