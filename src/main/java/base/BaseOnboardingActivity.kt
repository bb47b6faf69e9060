/*
 * Hosts the pages in a ViewPager2 whose adapter comes from pageAdapter. Attaching that adapter
 * records the pager, and building it records the page count that goNext reads. goNext either
 * advances the pager or hands this activity's extras to MainActivity and finishes. Pages hide and
 * restore the continue button through the prompt calls.
 */
package base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.navigation.navigateNext
import com.ixveto.app2024.android.activities.MainActivity

/**
 * Onboarding pages in a pager: the continue button pages on, and the last page (or a page that
 * finishes onboarding itself) opens the main screen with this activity's extras.
 */
abstract class BaseOnboardingActivity : BaseActivity() {

    abstract val continueView: View
    abstract val rootView: View
    abstract val pages: List<Any?>
    abstract val contentView: View?

    /** The background of the onboarding screen. */
    abstract fun layoutRes(): Int

    private var pager: ViewPager2? = null
    private var pageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseActivity's onCreate sets no view unless createContentView is overridden, so this
        // sets contentView, or rootView when it is null.
        setContentView(contentView ?: rootView)
        rootView.setBackgroundResource(layoutRes())
        continueView.setOnClickListener { navigateNext(false) }
    }

    /** An adapter over [pages]; the pager it is set on is the one the continue button moves. */
    fun pageAdapter(): FragmentStateAdapter {
        val fragments = pages.filterIsInstance<Fragment>()
        pageCount = fragments.size
        return object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = pages[position] as Fragment
            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                // The pager is found as the RecyclerView's parent, so until the adapter is
                // attached pager is null and goNext treats the current page as 0.
                pager = recyclerView.parent as? ViewPager2
            }
        }
    }

    /** A page opened a prompt over the screen: the continue button steps aside until it closes. */
    fun onPromptOpened() {
        continueView.isVisible = false
    }

    fun onPromptClosed() {
        continueView.isVisible = true
    }

    /** Pages on, or with [finish] (or on the last page) leaves onboarding for the main screen. */
    internal fun goNext(finish: Boolean) {
        val current = pager?.currentItem ?: 0
        // With three pages, pages 0 and 1 advance. Page 2, or any page when finish is true, leaves
        // onboarding.
        if (!finish && current < pageCount - 1) {
            pager?.currentItem = current + 1
            return
        }
        startActivity(Intent(this, MainActivity::class.java).apply {
            // Intent has no intent property, so this is the activity's own intent, whose extras
            // are copied.
            intent?.extras?.let(::putExtras)
        })
        finish()
    }
}
