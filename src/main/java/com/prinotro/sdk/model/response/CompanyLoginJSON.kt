/*
 * Wraps a login reply with status, message and company data entries, all settable only inside the
 * class; status defaults to false.
 */
package com.prinotro.sdk.model.response

class CompanyLoginJSON {
    var data: Array<CompanyDataJSON>? = null
        private set
    var message: String? = null
        private set
    var status: Boolean = false
        private set
}
