/*
 * Holds a password-strength score and its range, and maps the score to one of three progress
 * levels.
 */
package com.prinotro.auth.model

data class Password(

	var max: Int = 0,
	var min: Int = 0,
	var minAcceptable: Int = 0,
	var score: Int = 0
) {

	val levelStrength: Int
		get() {

			// Scales the score's offset by MAX_SCORE and compares it to thirds of the scaled
			// range. For example, with min 0, max 9 and score 4, before is 40 and the bounds are
			// 30 and 60, giving MEDIUM_PROGRESS.
			val before = Password.MAX_SCORE * (this.score - this.min)
			val diff = this.max - this.min

			val rightAbs = (diff * Password.MAX_SCORE) / 3f
			val leftAbs = rightAbs * 2f

			val toEvaluate = before.toFloat()

			return if (toEvaluate >= rightAbs && toEvaluate <= leftAbs) {
				Password.MEDIUM_PROGRESS
			} else if (toEvaluate < rightAbs) {
				Password.MINIMUM_PROGRESS
			} else {
				Password.MAX_PROGRESS
			}
		}

	fun isAcceptable(levelStrength: Int): Boolean =
		levelStrength >= minAcceptable

	companion object {
		const val MEDIUM_PROGRESS = 2
		const val MINIMUM_PROGRESS = 1
		const val MAX_PROGRESS = 3
		const val MAX_SCORE = 10
	}
}
