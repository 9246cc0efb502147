// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout fragment_ticket_list, looked up by id.
package kotlinx.android.synthetic.main.fragment_ticket_list

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.ui.header.DSEventHeader
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.ui.views.CartView
import com.prinotro.shop.ticketList.ui.views.PasskeyButton

/**
 * With no fragment view (before onCreateView or after onDestroyView), requireView throws
 * IllegalStateException, where the synthetic plugin returned null; each read also searches again
 * instead of using the plugin's per-fragment cache.
 */
val Fragment.layout_header: DSEventHeader get() = requireView().findViewById(R.id.layout_header)
val Fragment.item_cart: CartView get() = requireView().findViewById(R.id.item_cart)
val Fragment.recycler_sessions: RecyclerView get() = requireView().findViewById(R.id.recycler_sessions)
val Fragment.recycler_tickets: RecyclerView get() = requireView().findViewById(R.id.recycler_tickets)
val Fragment.layout_empty_list: View get() = requireView().findViewById(R.id.layout_empty_list)
val Fragment.lbl_passkey_session: View get() = requireView().findViewById(R.id.lbl_passkey_session)
val Fragment.btn_insert_passkey: PasskeyButton get() = requireView().findViewById(R.id.btn_insert_passkey)
val Fragment.btn_try_again: View get() = requireView().findViewById(R.id.btn_try_again)
val Fragment.placeholder_sessions: View get() = requireView().findViewById(R.id.placeholder_sessions)
val Fragment.placeholder_tickets_list: View get() = requireView().findViewById(R.id.placeholder_tickets_list)
val Fragment.layout_single_session: TextView get() = requireView().findViewById(R.id.layout_single_session)
val Fragment.coordinator_snackbar: CoordinatorLayout get() = requireView().findViewById(R.id.coordinator_snackbar)
