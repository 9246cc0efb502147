/*
 * Carries one login's application, company and user id, which only the class itself can set; both
 * tokens are vals that default to empty strings.
 */
package com.prinotro.sdk.model.response

class CompanyDataJSON {
    var application: CompanyApplicationJSON? = null
        private set
    var company: CompanyJSON? = null
        private set
    var userId: Int = 0
        private set
    val token: String = ""
    val authToken: String = ""
}
