/*
 * An error handed to the SDK's callers: a numeric code with its title and message looked up from
 * the error texts, plus category, description and Bundle extras, all of which only Builder can
 * set.
 */
package com.prinotro.sdk.errors

import android.os.Bundle

class APIError {

    var code: Int = 0
        private set
    var title: String = ""
        private set
    var message: String = ""
        private set
    var category: String = ""
        private set
    var description: String = ""
        private set
    var extras: Bundle? = null
        private set

    companion object {
        /**
         * A getter, so each read builds a new error with code 0.
         */
        @JvmStatic
        val default: APIError
            get() {
                val failureCode = 0
                return Builder().setCode(failureCode)
                        .build()
            }
    }

    class Builder {

        private val error = APIError()

        /**
         * Replaces title and message with the looked-up texts, so setMessage and setTitle must
         * come after it.
         */
        fun setCode(code: Int): Builder {
            error.code = code

            /*
             * Fill in the title and message known for this code.
             */
            error.title = PrinotroErrors.getTitle(code)
            error.message = PrinotroErrors.getError(code)

            return this
        }

        fun setMessage(message: String): Builder {
            error.message = message
            return this
        }

        fun setTitle(title: String): Builder {
            error.title = title
            return this
        }

        fun setError(description: String): Builder {
            error.description = description
            return this
        }

        fun setCategory(category: String): Builder {
            error.category = category
            return this
        }

        fun setExtras(extras: Bundle?): Builder {
            error.extras = extras
            return this
        }

        /**
         * Returns the builder's one instance, so later setter calls change it too.
         */
        fun build(): APIError {
            return error
        }
    }
}
