package com.prinotro.events.helpers

import com.prinotro.base.helpers.toDate
import java.util.Date

// With several dates, picks the first one after currentDate; otherwise the only one
fun List<String?>.getCurrentHighlightDate(
    currentDate: Date = Date()
): String? =
    if (size > 1) {
        // Null or unparsable dates never match, so the result is null when none is after
        // currentDate.
        firstOrNull { it?.toDate()?.after(currentDate) ?: false }
    } else {
        // The single date is returned even if it is past; an empty list gives null.
        firstOrNull()
    }
