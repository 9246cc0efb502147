// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout fragment_wallet_events, looked up by id.
package kotlinx.android.synthetic.main.fragment_wallet_events

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.wallet.R

val Fragment.layout_wallet_event_list: ViewGroup get() = requireView().findViewById(R.id.layout_wallet_event_list)
val Fragment.edit_search: DSEditText get() = requireView().findViewById(R.id.edit_search)
val Fragment.wallet_container: SwipeRefreshLayout get() = requireView().findViewById(R.id.wallet_container)
val Fragment.eventlist_recycler: RecyclerView get() = requireView().findViewById(R.id.eventlist_recycler)
