/*
 * Holds a planner's contact details and logo as nullable strings, each writable only inside the
 * class.
 */
package com.prinotro.base.sync.response

class Planner {
    var email: String? = null
        private set
    var link: String? = null
        private set
    var logo: String? = null
        private set
    var name: String? = null
        private set
    var phone: String? = null
        private set
}
