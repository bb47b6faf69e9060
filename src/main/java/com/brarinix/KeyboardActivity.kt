/*
 * Hosts the keyboard flow. launch puts a KeyboardConfiguration under the "configure" extra, and
 * onCreate reads it back and builds a navigation graph whose start destination depends on
 * DeviceState and the configured input mode. Fragments use the public methods to navigate, show
 * popups through the configuration, read the input mode, keep a handled flag and watch window
 * focus. Back on any of the three start destinations finishes the activity.
 */
package com.brarinix

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import device.DeviceState
import keyboard.KeyboardConfiguration
import keyboard.KeyboardIds
import keyboard.NavGraphIds
import keyboardbinding.ActivityKeyboardBinding
import popup.PopupConsumer
import sharing.InputMode
import app.ui.UiUtils

class KeyboardActivity : BaseActivity() {
    private lateinit var binding: ActivityKeyboardBinding
    /**
     * Null when the intent carried no configuration or one of another type; then getInputMode
     * returns null and showPopup does nothing.
     */
    private var configuration: KeyboardConfiguration? = null
    private lateinit var navController: NavController
    private var handled = false
    private var focusListener: ((Boolean) -> Unit)? = null

    fun isHandled() = handled

    fun getInputMode(): InputMode? = configuration?.inputMode

    /**
     * Navigates only when destinationId is the current destination, so a request from a fragment
     * that is no longer on top is dropped; before onCreate sets navController the call does
     * nothing.
     */
    fun navigateFromCurrent(destinationId: Int, direction: NavDirections) {
        if (!::navController.isInitialized) {
            return
        }
        if (destinationId == navController.currentDestination?.id) {
            navController.navigate(direction)
        }
    }

    fun setHandled(handled: Boolean) {
        this.handled = handled
    }

    fun setFocusListener(listener: ((Boolean) -> Unit)?) {
        this.focusListener = listener
    }

    fun showPopup(consumer: PopupConsumer) {
        configuration?.showPopup(this, consumer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed getSerializableExtra overload; older versions cast with
        // as?, so a value of another type also gives null.
        configuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("configure", KeyboardConfiguration::class.java)
        } else {
            intent?.getSerializableExtra("configure") as? KeyboardConfiguration
        }

        // The layout must be set before the nav host fragment inside it can be found below.
        binding = ActivityKeyboardBinding.inflate(layoutInflater).also {
            UiUtils.setupEdgeToEdge(this, it.root)
            setContentView(it.root)
        }

        val navHostFragment = supportFragmentManager.findFragmentById(KeyboardIds.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(NavGraphIds.keyboardGraph)

        // Start destination depends on the device state and the requested input mode
        val startDestination = DeviceState.getInstance(this).let { state ->
            when {
                // Example: setup not complete, keyboard enabled and inputMode CUSTOM gives
                // customFragment; any other mode or a null configuration gives homeFragment;
                // keyboard not enabled gives introFragment.
                state.isSetupComplete() -> KeyboardIds.homeFragment
                state.isKeyboardEnabled() ->
                    if (configuration?.inputMode == InputMode.CUSTOM) KeyboardIds.customFragment
                    else KeyboardIds.homeFragment
                else -> KeyboardIds.introFragment
            }
        }
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start destination.
        graph.setStartDestination(startDestination)
        navController.graph = graph
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back from one of the start destinations closes the activity
                    if (navController.currentDestination?.id == KeyboardIds.introFragment ||
                        navController.currentDestination?.id == KeyboardIds.homeFragment ||
                        navController.currentDestination?.id == KeyboardIds.customFragment
                    ) {
                        this@KeyboardActivity.finish()
                    } else {
                        navController.navigateUp()
                    }
                }
            },
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        focusListener?.invoke(hasFocus)
    }

    companion object Launcher {
        fun launch(context: Context?, configuration: KeyboardConfiguration?) {
            // A null context launches nothing; the extra key matches the one onCreate reads.
            context?.also {
                it.startActivity(Intent(it, KeyboardActivity::class.java).apply {
                    putExtra("configure", configuration)
                })
            }
        }
    }
}
