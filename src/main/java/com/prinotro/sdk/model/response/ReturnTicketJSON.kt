/*
 * Return answer holding only the nullable saleTicketId.
 */
package com.prinotro.sdk.model.response

data class ReturnTicketJSON(val saleTicketId: Int? = null)
