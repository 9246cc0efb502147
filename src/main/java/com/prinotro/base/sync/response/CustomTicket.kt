/*
 * Holds a custom ticket's name, slug and status, each writable only inside the class.
 */
package com.prinotro.base.sync.response

class CustomTicket {
    var name: String? = null
        private set
    var slug: String? = null
        private set
    var status: String? = null
        private set
}
