/*
 * Copies card fields between a DSCreditCardView and a CreditCard in both directions; the view
 * holds no CPF, so reading a card takes it as a separate argument.
 */
package com.prinotro.shop.insertCreditCard.helpers

import com.prinotro.design.ui.component.DSCreditCardView
import com.prinotro.shop.insertCreditCard.model.data.CreditCard

fun DSCreditCardView.setCardInfos(card: CreditCard) {
    this.cardNumber = card.number
    this.holderName = card.holderName
    this.expirationDate = card.expirationDate
    this.cvv = card.cvv
}

fun DSCreditCardView.getCardInfos(
    cpf: String
): CreditCard {
    return CreditCard(cardNumber, holderName, expirationDate, cvv, cpf)
}
