// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout activity_transfer, looked up by id.
package kotlinx.android.synthetic.main.activity_transfer

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.ui.header.DSHeader
import com.prinotro.transfer.R

/**
 * Every read searches the view tree again, where the synthetic plugin would return the view from
 * its per-activity cache.
 */
val Activity.coordinator_snackbar: CoordinatorLayout get() = findViewById(R.id.coordinator_snackbar)
val Activity.transfer_main: View get() = findViewById(R.id.transfer_main)
val Activity.layout_header: DSHeader get() = findViewById(R.id.layout_header)
val Activity.txt_search: EditText get() = findViewById(R.id.txt_search)
val Activity.btn_clear: ImageButton get() = findViewById(R.id.btn_clear)
val Activity.btn_send_by_email: Button get() = findViewById(R.id.btn_send_by_email)
val Activity.transferlist_recycler: RecyclerView get() = findViewById(R.id.transferlist_recycler)
val Activity.view_no_results: TextView get() = findViewById(R.id.view_no_results)
val Activity.layout_empty_search: TextView get() = findViewById(R.id.layout_empty_search)
