/*
 * Holds the card data the user entered as a Parcelable data class so it can be passed between
 * Android components. Fields are written and read in one fixed order, and the brand is derived
 * from the number on each read.
 */
package com.prinotro.shop.insertCreditCard.model.data

import android.os.Parcel
import android.os.Parcelable
import com.prinotro.design.helper.unmask
import com.prinotro.design.ui.component.CardBrands

data class CreditCard(
    var number: String,
    var holderName: String,
    var expirationDate: String,
    var cvv: String,
    var cpf: String
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, with a null string becoming empty;
     * reordering either side would swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(holderName)
        parcel.writeString(expirationDate)
        parcel.writeString(cvv)
        parcel.writeString(cpf)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed on each access from the unmasked number, so it follows later changes to number.
     */
    val brand: CardBrands
    get() = CardBrands.findByRegex(number.unmask())

    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(parcel)
        }

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }

}
