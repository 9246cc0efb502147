/*
 * Hosts the navigation graph behind a bottom navigation bar and guards the profile and wallet tabs
 * with authentication. A tap on help opens the chat. A tap on profile or wallet is stored in
 * currentItem while AuthHandler runs. The success callback then navigates to that item and clears
 * it, and a failure only clears it. In onResume, a "tab" query parameter in the launch intent
 * selects a tab. The logout listener sends the user back to the events tab, and the bar is hidden
 * on the detail destinations named in the destination listener.
 */
package com.prinotro.app

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.prinotro.app.databinding.ActivityHostBinding
import com.prinotro.app.helpers.TabItem
import com.prinotro.auth.authentication.AuthHandler
import com.prinotro.auth.authentication.enums.AuthErrorType
import com.prinotro.auth.authentication.model.AuthHandlerInterface
import com.prinotro.auth.authentication.model.AuthRequest
import com.prinotro.base.help.FreshchatHelper
import com.prinotro.base.helpers.preferences.LogoutListener
import com.prinotro.design.helper.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HostActivity : AppCompatActivity() {

    /**
     * Lazy so the lookup runs after setContentView has inflated the NavHostFragment. An earlier
     * access finds no fragment, and the cast then throws.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navHostFragment.navController
    }

    private val binding by lazy { ActivityHostBinding.inflate(layoutInflater) }
    private val freshchatHelper by lazy { FreshchatHelper(this) }
    /**
     * The bottom bar item waiting for authentication. The selection listener sets it, and it is
     * cleared after navigation or when authentication fails.
     */
    private var currentItem: MenuItem? = null

    private val authenticator by lazy { AuthHandler(this) }
    private val authHandlerInterface = object : AuthHandlerInterface {
        override fun authenticationSucceeded() {
            proceedWithNavigation()
        }

        override fun authenticationFailed(type: AuthErrorType) {
            currentItem = null
        }
    }
    /**
     * The callback runs jumpHome, which moves the bar to the events tab.
     */
    private val logoutListener: LogoutListener = LogoutListener(this) { jumpHome() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The handler must be attached before any tab tap can call checkLogin, or the result of
        // authentication would reach no one.
        authenticator.handlerInterface = authHandlerInterface
        // Paired with unregisterListener in onDestroy.
        logoutListener.run { register() }

        setupNavigation()

        configureHelpService()
    }

    override fun onResume() {
        super.onResume()
        freshchatHelper.run {
            setUser()
        }

        // This runs on every resume. Clearing the intent data after a match stops the same tab
        // from being selected again on later resumes.
        navigateFromDeepLink()
    }

    override fun onDestroy() {
        logoutListener.unregisterListener()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun configureHelpService() {
        val bottomNavigationBar = binding.bottomNavigationBar
        val menuItem = bottomNavigationBar.menu.findItem(R.id.nav_help)
        // The chat is configured only when the help item is shown in the menu.
        if (menuItem.isVisible) {
            freshchatHelper.run { configure() }
        }
    }

    private fun navigateFromDeepLink() {
        // An unknown tab value gives HOME; only help has a null id, and the intent data is then kept.
        val tab = intent?.data?.getQueryParameter("tab")
        if (tab != null) {
            val itemId = TabItem.getItem(tab).id
            if (itemId != null) {
                binding.bottomNavigationBar.run {
                    // Setting selectedItemId goes through the selection listener below. A link to
                    // profile or wallet therefore still asks for authentication.
                    selectedItemId = itemId
                }

                intent?.data = null
            }
        }
    }

    private fun setupNavigation() {
        val bottomNavigationBar = binding.bottomNavigationBar
        bottomNavigationBar.run {
            setupWithNavController(navController)
        }

        binding.bottomNavigationBar.run {
            // This replaces the listener installed by setupWithNavController, so ordinary tabs
            // navigate in the else branch. The returned boolean tells the bar whether to mark the
            // tapped item as selected.
            setOnNavigationItemSelectedListener {
                currentItem = it

                // Help opens the chat and the login-protected tabs wait for authentication,
                // so none of them is selected right away
                when (it.itemId) {
                    R.id.nav_help -> {
                        freshchatHelper.run {
                            showConversation()
                        }
                        false
                    }
                    R.id.nav_profile -> {
                        checkLogin(false)
                        false
                    }
                    R.id.nav_wallet -> {
                        checkLogin(true)
                        false
                    }
                    else -> {
                        // For example, nav_events navigates at once and becomes the selected item.
                        NavigationUI.onNavDestinationSelected(it, navController)
                        true
                    }
                }
            }
        }

        // Called on each destination change, including ones made by navigateUp and by
        // proceedWithNavigation.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            val secondFragments = listOf(
                    R.id.frag_wallet_sessions,
                    R.id.frag_wallet_tickets,
                    R.id.frag_event_details,
            )

            lifecycleScope.launch(Dispatchers.Main) {
                binding.bottomNavigationBar.run {
                    // For example, frag_event_details gives false and hides the bar. Any
                    // destination not in the list shows the bar.
                    val isMainPage = destination.id !in secondFragments
                    setVisible(isMainPage)
                }
            }
        }
    }

    private fun checkLogin(promptTwoStep: Boolean) {
        // Wallet passes true for promptTwoStep and profile passes false.
        val authRequest = AuthRequest(promptTwoStep, false, false)

        authenticator.requestAuthentication(authRequest)
    }

    private fun proceedWithNavigation() {
        currentItem?.let { item ->
            lifecycleScope.launch(Dispatchers.Main) {
                NavigationUI.onNavDestinationSelected(item, navController)
                currentItem = null
            }
        }
    }

    private fun jumpHome() {
        binding.bottomNavigationBar.run {
            // This runs the selection listener, which navigates to events through its else branch.
            selectedItemId = R.id.nav_events
        }
    }
}
