/*
 * Names the patterns used by toDate and formatTo. TIMESTAMP quotes '+00:00' as literal text, so it
 * is read with the default zone rather than as an offset, unlike TIMESTAMP_WITH_Z.
 */
package com.prinotro.base.helpers

enum class FormatDate(val pattern: String) {
    TIMESTAMP("yyyy-MM-dd'T'HH:mm:ss'+00:00'"),
    TIMESTAMP_WITH_Z("yyyy-MM-dd'T'HH:mm:ssZ"),
    COMPLETE_DATE_FORMAT("dd/MM/yyyy' às 'HH:mm"),
    SEARCH_LIST("dd MMM HH:mm"),
    SESSION_SHORT("dd/MM HH:mm"),
    DATE("dd/MM/yyyy"),
    HOUR("HH:mm"),
    ALTERNATIVE_DATE_FORMAT("dd/MM/yy"),
    TIME("HH:mm:ss"),
    DEFAULT("dd/MM/yyyy HH:mm"),
    DEFAULT_WITH_SECONDS("dd/MM/yyyy HH:mm:ss"),
    SHOP_SESSION_DATE("dd MMM"),
    TICKET_DATETIME("dd MMM - HH:mm")
}
