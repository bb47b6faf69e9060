/*
 * Drives the app end to end as one Robolectric test. It starts a local backend, points AppConfig
 * at it, plants a deferred link for one email, then walks the splash, onboarding, email and code
 * dialogs and home to the upload screen. Each step waits with runUntil on the paused main looper.
 * show saves a numbered PNG of a view tree and prints its visible text. Activities are started by
 * hand in next, from the intent the previous one asked for.
 */
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.LocalServer
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.IntroActivity
import config.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start: runs the app under Robolectric from its launcher, with the local backend, and follows
 * the screens it opens to the main screen. Each screen's visible text is printed and its picture
 * saved in target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    /**
     * The folder is created at construction, so it exists before the first picture is written.
     */
    private val out = File("target/start").apply { mkdirs() }
    private var shot = 0

    private fun runUntil(what: String, condition: () -> Boolean) {
        // Up to 3000 rounds run, each 10 ms of looper time (about 30 s simulated) plus a 2 ms real
        // sleep so background work can land. The condition is checked after every round.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(2)
        }
        throw AssertionError("not reached: $what")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, so only text a user could see is printed, in
        // depth-first order.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    private fun show(name: String, root: View) {
        // Both sides are held at least 1 because a bitmap cannot have a zero side, so a view not
        // yet laid out still gives a 1x1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The counter rises before use, so the first file is named 01-<name>.png.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name ($file)")
        texts(root).forEach { println("   $it") }
    }

    private fun show(activity: Activity) = show(activity.javaClass.simpleName, activity.window.decorView)

    private fun show(name: String, dialog: Dialog) = show(name, dialog.window!!.decorView)

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so each call only sees a
        // later start.
        runUntil("${from.javaClass.simpleName} opens ${type.simpleName}") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        println("-> ${intent!!.component?.className}")
        // Robolectric only records a start, so the target is built and taken through its lifecycle
        // here with that same intent.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun start() {
        // With the choreographer paused, frames advance only as idleFor moves the looper clock, so
        // animations run at the pace of the waits.
        ShadowChoreographer.setPaused(true)
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        // The web page the user came from left a link for this email.
        server.linksByEmail["ada@example.com"] = "https://links.example/open?link=app%3A%2F%2Fchat"
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        runUntil("splash laid out") { intro.window.decorView.width > 0 }
        show(intro)

        val onboarding = next(intro, com.ixveto.app2024.android.activities.onboarding.OnboardingActivity::class.java)
        lateinit var start: TextView
        runUntil("onboarding ready") { onboarding.findViewById<TextView>(R.id.detailLabel)?.also { start = it }?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show(onboarding)
        val pager = onboarding.findViewById<ViewPager2>(R.id.contentPager)!!
        // Three clicks move the pager from page 0 to page 3. Only pages 2 and 3 are pictured,
        // found by adapter position in the pager's inner RecyclerView.
        for (page in 1..3) {
            onboarding.findViewById<View>(R.id.btnContinue)!!.performClick()
            runUntil("onboarding page ${page + 1}") { pager.currentItem == page }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (page > 1) show("OnboardingPage${page + 1}", (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView)
        }
        // Back to the first page, as a swipe does, for the email prompt.
        pager.currentItem = 0
        runUntil("first page again") { onboarding.findViewById<TextView>(R.id.detailLabel)?.also { start = it }?.isShown == true }
        start.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.findViewById<EditText>(R.id.emailField)!!.setText("ada@example.com")
        show("EmailPrompt", prompt)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The code dialog counts as open once a different dialog is the latest one.
        runUntil("the code prompt") { ShadowDialog.getLatestDialog() != prompt }
        val codePrompt = ShadowDialog.getLatestDialog() as AlertDialog
        // getValue throws when the server recorded no code for that email, so the test stops here
        // if the email step sent nothing.
        codePrompt.findViewById<EditText>(R.id.codeField)!!.setText(server.sentCodes.getValue("ada@example.com"))
        show("CodePrompt", codePrompt)
        codePrompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val main = next(onboarding, com.ixveto.app2024.android.activities.MainActivity::class.java)
        runUntil("home with its bottom bar") { main.findViewById<View>(R.id.header)?.isShown == true && main.findViewById<View>(R.id.tvCredits) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A dialog still showing after the wait, such as a paywall, is pictured before the screen
        // itself.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { show("Paywall", it) }
        show(main)

        // The home's photo-to-video row opens the upload screen (generating and its result need a purchase).
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.featureList)!!.getChildAt(app.feature.FeatureOption.RENTAVIO.ordinal).performClick()
        // Tapping the child at the option's ordinal assumes the list lays out its rows in enum
        // order. The upload screen counts as reached once the left frame shows.
        runUntil("the upload screen") { main.findViewById<View>(R.id.leftFrame)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show("UploadPhoto", main.window.decorView)
    }
}
