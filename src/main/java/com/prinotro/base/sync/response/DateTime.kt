/*
 * Holds a date and a time as separate strings, which Session joins for ordering.
 */
package com.prinotro.base.sync.response

class DateTime {
    var date: String? = null
        private set
    var time: String? = null
        private set
}
