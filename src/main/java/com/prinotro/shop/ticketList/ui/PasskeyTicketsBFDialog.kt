/*
 * Bottom sheet that lists the tickets unlocked by a passkey and lets the user pick some.
 * setTickets must run before the sheet is shown, because it builds the display list and a fresh
 * Cart. The adapter's select callback fills that local cart, and its info callback opens a
 * description dialog. Confirming hands each cart item to the callback.
 */
package com.prinotro.shop.ticketList.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.dialog.DSBottomFragmentDialog
import com.prinotro.design.ui.dialog.TicketDescriptionDialog
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.model.data.Cart
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.ui.adapters.TicketsAdapter
import java.text.MessageFormat

/**
 * With no callback, confirming only closes the sheet.
 */
class PasskeyTicketsBFDialog(
    private val callback: PasskeyTicketsCallback? = null
) : DSBottomFragmentDialog(
    R.layout.bottom_sheet_dialog_passkey_tickets
) {

    val TAG = "passkey_tickets_fragment"

    private lateinit var cart: Cart
    private var ticketCount: Int = 0
    private var eventName: String = ""
    private var passkey: String = ""
    private var dialog: TicketDescriptionDialog? = null
    /**
     * Display order mixes session keys, group keys and Ticket items in one list.
     */
    private lateinit var passkeyTickets: List<Any>
    private lateinit var adapterTickets: TicketsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system (e.g. on rotation), the sheet has no tickets: it closes.
        if (!::cart.isInitialized) return dismiss()

        setupInfos()
        setupTicketsRecycler()
        setupButton()

        context?.let { context ->
            dialog = TicketDescriptionDialog(context)
        } ?: dismiss()
    }

    fun setTickets(tickets: List<Ticket>, eventName: String, passkey: String) {
        var list: MutableList<Any> = mutableListOf<Any>()
        // For example, tickets A1 and A2 in session S1, group G1, plus A3 in S1, group G2, give
        // [S1, G1, A1, A2], and A3 is left out.
        tickets.groupBy { it.mainSession }.forEach {
            list = list.toMutableList()
            list.add(it.key)
            // Only the first ticket group of each session is listed
            val groups = it.value.groupBy { it.group }
            list.add(groups.keys.first())
            list.addAll(groups.values.first())
        }
        // The count covers every ticket passed in, including ones in groups that are not listed.
        ticketCount = tickets.size
        passkeyTickets = list
        this.eventName = eventName
        this.passkey = passkey
        // Each call starts an empty cart, which drops earlier selections.
        this.cart = Cart(eventName)
    }

    private fun setupButton() {
        requireView().findViewById<DSButton>(R.id.btn_confirm).setOnClickListener {
            // Only items picked in this sheet are forwarded, with one updateCart call per item.
            cart.items.forEach {
                callback?.updateCart(it)
            }
            dismiss()
        }
    }

    private fun setupInfos() {
        val countText = getString(R.string.count_passkey_tickets)

        requireView().findViewById<TextView>(R.id.lbl_passkey).text = passkey
        requireView().findViewById<TextView>(R.id.lbl_count_passkey_tickets).text =
            MessageFormat.format(countText, ticketCount)
    }

    private fun setupTicketsRecycler() {
        context?.let {
            adapterTickets = TicketsAdapter(it, { ticket ->
                cart.updateCart(ticket)
            }, { ticket ->
                dialog?.setInfos(eventName, ticket.group.name, ticket.name, ticket.description);
                dialog?.show()
            })

            requireView().findViewById<RecyclerView>(R.id.recycler_passkey_tickets).apply {
                adapter = adapterTickets
            }

            adapterTickets.loadItems(passkeyTickets)
        }
    }
}
