/*
 * A launcher that copies its intent data and extras onto an intent for HostActivity, starts it and
 * then finishes. Deep-link parameters such as "tab" therefore reach HostActivity.
 */
package com.prinotro.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class Main : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openMainActivity()
    }

    private fun openMainActivity() {
        val hostIntent = Intent(this, HostActivity::class.java)
        hostIntent.data = intent.data
        // When there are no extras, an empty bundle is added.
        hostIntent.putExtras(intent.extras ?: Bundle())

        startActivity(hostIntent)
        finish()
    }
}
