/*
 * Steps the user through the credit card fields one page at a time in a horizontal RecyclerView,
 * while a card preview mirrors what is typed. Each edit goes through setCardInfo, which writes the
 * text to the preview and rebuilds `card` from it. canGoToNext then checks the unmasked length
 * against the field's minimum to enable the right button. Assigning currentPosition scrolls the
 * list and flips the preview around the CVV page. The scroll listener then re-enables the buttons,
 * refills the page from `card` and focuses it, and the last page hands the finished card to the
 * router.
 */
package com.prinotro.shop.insertCreditCard.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.prinotro.base.helpers.setScrollListener
import com.prinotro.base.helpers.image.loadEventImage
import com.prinotro.base.model.ShopEventModel
import com.prinotro.base.shared.empty.SimpleFragment
import com.prinotro.design.helper.hideKeyboard
import com.prinotro.design.helper.unmask
import com.prinotro.design.ui.button.DSBottomStepButtons
import com.prinotro.design.ui.component.DSCreditCardView
import com.prinotro.design.ui.header.DSEventHeader
import com.prinotro.shop.R
import com.prinotro.shop.insertCreditCard.helpers.getCardInfos
import com.prinotro.shop.insertCreditCard.helpers.setCardInfos
import com.prinotro.shop.insertCreditCard.helpers.enums.CreditCardFields
import com.prinotro.shop.insertCreditCard.helpers.enums.CreditCardFields.*
import com.prinotro.shop.insertCreditCard.model.data.CreditCard
import com.prinotro.shop.insertCreditCard.router.InsertCreditCardRouter
import com.prinotro.shop.insertCreditCard.ui.adapters.CreditCardFieldAdapter
import com.prinotro.shop.insertCreditCard.ui.viewHolders.CreditCardFieldVH
import kotlinx.android.synthetic.main.fragment_insert_credit_card.*

class InsertCreditCardFragment : SimpleFragment() {
    override val layout: Int
        get() = R.layout.fragment_insert_credit_card

    private lateinit var event: ShopEventModel
    private lateinit var router: InsertCreditCardRouter

    // Holds the activity's soft input mode from before this screen, restored in onDestroyView; it
    // stays null when there is no activity at creation.
    private var initialInputMode: Int? = null

    // Every assignment, even of the same value, scrolls the list and may flip the preview through
    // changeCurrentField.
    private var currentPosition = 0
        set(value) {
            field = value
            changeCurrentField(field)
        }

    private lateinit var adapterCreditCardFields: CreditCardFieldAdapter
    // Enum order gives page order, and page indexes are used interchangeably with each field's id,
    // so lookups rely on ids matching that order.
    private val creditCardFields: List<CreditCardFields> = CreditCardFields.values().toList()

    private var card: CreditCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialInputMode = activity?.window?.attributes?.softInputMode
        // The mode is saved before it is overridden so the original can be put back; ADJUST_RESIZE
        // shrinks the window when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = InsertCreditCardRouter(this)

        setupHeader()
        setupCreditCardFields()
    }

    override fun setupActions(view: View) {
        super.setupActions(view)
        layout_header.setCloseAction { router.goBack() }
        bottom_step_buttons.setOnLeftClick { previousField() }
        bottom_step_buttons.setOnRightClick { nextField() }
    }

    private fun setupHeader() {
        event = router.args.event
        layout_header.setEvent(event.name)
        context?.loadEventImage(event.poster, event.id, layout_header.eventPoster, false)
    }

    private fun setupCreditCardFields() {
        val context = context ?: return
        // Paging is driven only by the step buttons, so touch scrolling is blocked
        recycler_credit_card_fields.setOnTouchListener { _, _ -> true }
        adapterCreditCardFields = CreditCardFieldAdapter(
            context, { field, text ->
                setCardInfo(field, text)
                // The field id stands in for the page position here.
                val canGoToNext = canGoToNext(field.id)
                bottom_step_buttons.setRightButtonEnabled(canGoToNext)
            },
            { nextField() }
        )

        // Snapping makes each smooth scroll come to rest on exactly one field page.
        PagerSnapHelper().attachToRecyclerView(recycler_credit_card_fields)
        recycler_credit_card_fields.setScrollListener { index ->
            enableStepButtons(index)
            // The view holder can be null if that page is not laid out, in which case text and
            // focus are skipped.
            val fieldVh = (recycler_credit_card_fields.findViewHolderForAdapterPosition(index) as? CreditCardFieldVH)
            setFieldText(fieldVh, index)
            fieldVh?.setFocus()
        }

        recycler_credit_card_fields.adapter = adapterCreditCardFields
        adapterCreditCardFields.loadItems(creditCardFields)
    }

    private fun changeCurrentField(position: Int) {
        recycler_credit_card_fields.smoothScrollToPosition(position)

        // Only neighbouring moves flip the card: reaching the CVV page shows the back, and
        // stepping back to the page just before it shows the front again.
        if (position == CREDIT_CARD_CVV.id && view_credit_card.frontVisible) {
            view_credit_card.showBackCard()
        } else if (position == CREDIT_CARD_CVV.id - 1 && !view_credit_card.frontVisible) {
            view_credit_card.showFrontCard()
        }
    }

    private fun setFieldText(viewHolder: CreditCardFieldVH?, position: Int) {
        val creditCardField = creditCardFields[position]
        val text = when (creditCardField) {
            CREDIT_CARD_NUMBER -> card?.number
            CREDIT_CARD_NAME -> card?.holderName
            CREDIT_CARD_EXPIRATION_DATE -> card?.expirationDate
            CREDIT_CARD_CVV -> card?.cvv
            CREDIT_CARD_CPF -> card?.cpf
        }
        // Before any input `card` is null, so the page is cleared to an empty string.
        viewHolder?.setText(text ?: "")
    }

    private fun canGoToNext(position: Int): Boolean {
        val creditCardField = creditCardFields[position]
        val text = when (creditCardField) {
            CREDIT_CARD_NUMBER -> card?.number.unmask()
            CREDIT_CARD_NAME -> card?.holderName
            CREDIT_CARD_EXPIRATION_DATE -> card?.expirationDate.unmask()
            CREDIT_CARD_CVV -> card?.cvv
            CREDIT_CARD_CPF -> card?.cpf.unmask()
        }
        // A null minChar means at least one character. If minChar were 3, a CVV of "12" has length
        // 2 and fails.
        return (text ?: "").length >= (creditCardField.textFormat.minChar ?: 1)
    }

    private fun setCardInfo(field: CreditCardFields, text: String) {
        // The CPF is not shown on the preview, so it is carried over from the previous card and
        // replaced only when the CPF field is edited.
        var cpf = card?.cpf ?: ""
        view_credit_card.run {
            when (field) {
                CREDIT_CARD_NUMBER -> setCardNumber(text)
                CREDIT_CARD_NAME -> setHolderName(text)
                CREDIT_CARD_EXPIRATION_DATE -> setExpirationDate(text)
                CREDIT_CARD_CVV -> setCvv(text)
                CREDIT_CARD_CPF -> cpf = text
            }
            // `card` is rebuilt from the preview on every text change, so it always reflects the
            // latest input.
            card = getCardInfos(cpf)
        }
    }

    private fun nextField() {
        if (!canGoToNext(currentPosition)) return
        if (currentPosition == creditCardFields.lastIndex) {
            // On the last page a null card means the tap does nothing.
            card?.let { router.goToCardConfirmation(it) }
        } else {
            // Both buttons stay off until the scroll listener re-enables them for the new page, so
            // taps during the scroll cannot move twice.
            disableStepButtons()

            currentPosition++
        }
    }

    private fun previousField() {
        // The first page has no previous field.
        if (currentPosition == 0) return
        disableStepButtons()
        currentPosition--
    }

    private fun enableStepButtons(position: Int) {
        val canGoNext = canGoToNext(position)
        bottom_step_buttons.run {
            // The left button is enabled on every page except the first.
            setLeftButtonEnabled(position != 0)
            setRightButtonEnabled(canGoNext)
        }
    }

    private fun disableStepButtons() {
        bottom_step_buttons.run {
            setLeftButtonEnabled(false)
            setRightButtonEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen, the preview is refilled from the saved card, and a filled
        // CPF keeps the back side showing.
        card?.let { card ->
            view_credit_card.run {
                setCardInfos(card)
                if (card.cpf.isNotEmpty()) showBackCard()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the soft input mode that was saved in onCreate, if one was captured.
        initialInputMode?.let { activity?.window?.setSoftInputMode(it) }
        hideKeyboard()
    }
}
