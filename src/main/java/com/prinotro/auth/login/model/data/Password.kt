/*
 * Rates a password score on a three-level scale and checks it against a minimum acceptable score.
 */
package com.prinotro.auth.login.model.data

import kotlin.math.roundToInt

data class Password(
        var max: Int = 0,
        var min: Int = 0,
        var minAcceptable: Int = 0,
        var score: Int = 0
) {

    /**
     * The minimum score is scaled to the three levels, e.g. max 4 and minAcceptable 2 give 1.5,
     * rounded to 2.
     */
    fun isAcceptable(): Boolean {
        return levelStrength >= (this.minAcceptable * 3F / this.max).roundToInt()
    }

    // Strength level 1..3, by which third of the (max - min) range the score falls into
    val levelStrength:Int
        get() {
            // Both sides are scaled by 10; e.g. min 0, max 4 and score 2 give 20 against 13.33, so
            // level 2.
            val threshold: Double = (this.max - this.min) * 10 / 3.0
            val score = (this.score - this.min) * 10

            if (score >= threshold && score <= threshold * 2) {
                return 2
            } else if (score < threshold) {
                return 1
            } else {
                return 3
            }
        }
}
