package com.prinotro.base.helpers

import com.prinotro.base.R

/**
 * NONE has no string resource, so callers must handle null before resolving the text.
 */
enum class SimpleWeekDay(val resource: Int?) {
    YESTERDAY(R.string.yesterday),
    TOMORROW(R.string.tomorrow),
    TODAY(R.string.today),
    NONE(null)
}
