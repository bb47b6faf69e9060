package app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A page bound to its data-binding layout. Its animations restart when it becomes the visible,
 * resumed page and pause when it leaves.
 */
abstract class BaseBindingFragment<B : ViewDataBinding>(layoutId: Int) : Fragment(layoutId) {

    private var binding: B? = null

    /** Valid from onViewCreated to onDestroyView. */
    protected val viewBinding: B get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
    }

    override fun onResume() {
        super.onResume()
        onRestartAnimation()
    }

    override fun onPause() {
        onPauseAnimation()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    protected open fun onRestartAnimation() {}

    protected open fun onPauseAnimation() {}

    /** The page's main control was selected or deselected. */
    protected open fun onSelectedChanged(selected: Boolean) {}
}
