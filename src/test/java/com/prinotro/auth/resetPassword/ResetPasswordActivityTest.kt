package com.prinotro.auth.resetPassword

import android.app.Application
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.prinotro.auth.R
import com.prinotro.auth.startServer
import com.prinotro.auth.waitFor
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordActivityTest {

    @Before fun start() = startServer()
    @After fun stop() = PrinotroServer.stop()

    private fun open(intent: Intent = Intent()): ResetPasswordActivity =
        Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()

    private fun ResetPasswordActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_reset_password) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun resetLinkIsMailed() {
        val activity = open()
        activity.findViewById<DSEditText>(R.id.txt_email).setTextDS("ana@example.com")
        activity.findViewById<DSButton>(R.id.btn_send).performClick()
        waitFor { activity.destination() == R.id.emailSentFragment }
        assertEquals(true, PrinotroServer.store.user(1)!!.resetHash != null)
    }
}
