/*
 * Tests CheckUserToValidationWorker.getValidationStatus against PrinotroServer, which is stopped
 * after each test. statusOf turns the callback into a plain return value, and the second test
 * points the worker at a server that is no longer running.
 */
package com.prinotro.base.workers

import android.app.Application
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUserToValidationWorkerTest {

    @After
    fun stop() = PrinotroServer.stop()

    /**
     * Blocks until either callback runs. The result is the Boolean as text on success, or "error".
     * "none" is what is returned if no callback ever sets it.
     */
    private fun statusOf(userId: String): String {
        val latch = CountDownLatch(1)
        var status = "none"
        CheckUserToValidationWorker().getValidationStatus(userId,
            onSuccess = { status = "$it"; latch.countDown() },
            onError = { status = "error"; latch.countDown() })
        // Fails the test if neither callback fires within ten seconds, instead of hanging.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return status
    }

    @Test
    fun tellsWhichUsersMustValidate() {
        PrinotroServer.start()
        // the stand-in's data lists user 3 for validation
        assertEquals(listOf("true", "false"), listOf(statusOf("3"), statusOf("1")))
    }

    @Test
    fun anUnreachableServerIsAnError() {
        // The start address is kept and the server stopped straight away, so the address points at
        // nothing.
        val url = PrinotroServer.start()
        PrinotroServer.stop()
        // The system property makes the worker use that dead address, so the call fails and
        // onError runs.
        System.setProperty("prinotro.api.url", url)
        try {
            assertEquals("error", statusOf("3"))
        } finally {
            // Cleared in finally so the property does not carry over into later tests even when
            // the assertion fails.
            System.clearProperty("prinotro.api.url")
        }
    }
}
