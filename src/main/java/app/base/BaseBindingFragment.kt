/*
 * Gives subclasses typed access to their data-binding object for exactly the life of the
 * fragment's view, and animation hooks tied to resume and pause. The binding is made from the
 * inflated view in onViewCreated and dropped in onDestroyView. Between those two calls, binding
 * and viewBinding return the same object, and outside them both throw.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.selvato.WhatsappActivity

/**
 * A page bound to its data-binding layout (an onboarding page, a WhatsApp pager page). Its
 * animations restart when it becomes the visible, resumed page and pause when it leaves.
 */
abstract class BaseBindingFragment<B : ViewDataBinding>(layoutId: Int) : Fragment(layoutId) {

    private var boundViews: B? = null

    /** Valid from onViewCreated to onDestroyView. */
    protected val binding: B get() = boundViews!!

    protected val viewBinding: B get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A subclass that overrides onViewCreated must call super before it touches binding.
        boundViews = DataBindingUtil.bind(view)
    }

    override fun onResume() {
        super.onResume()
        onRestartAnimation()
    }

    override fun onPause() {
        // The pause hook runs before super.onPause, the reverse of onResume, where the restart
        // hook runs after super.
        onPauseAnimation()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the binding and its views are not held after the view is destroyed.
        boundViews = null
    }

    /** The pager activity hosting this page, when it is the WhatsApp flow. */
    protected fun hostActivity(): WhatsappActivity? = activity as? WhatsappActivity

    protected open fun onRestartAnimation() {}

    protected open fun onPauseAnimation() {}

    /** The page's main control was selected or deselected. */
    protected open fun onSelectedChanged(selected: Boolean) {}
}
