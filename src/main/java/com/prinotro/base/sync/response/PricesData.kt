/*
 * Holds the highest and lowest prices as floats, both defaulting to zero.
 */
package com.prinotro.base.sync.response

class PricesData {
    var highest = 0f
        private set
    var lowest = 0f
        private set
}
