/*
 * Holds one user's id, name and username, each writable only inside the class.
 */
package com.prinotro.base.sync.response

class InterestedUser {
    var id: String? = null
        private set
    var name: String? = null
        private set
    var username: String? = null
        private set
}
