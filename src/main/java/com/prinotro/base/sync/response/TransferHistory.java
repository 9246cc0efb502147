/*
 * One transfer status entry whose timestamp string is converted to a Date by DateHelper on each
 * getter call.
 */
package com.prinotro.base.sync.response;

import com.prinotro.base.helpers.DateHelper;

import java.util.Date;

public class TransferHistory {
    private String status;
    private String creationDate;

    public String getStatus() {
        return status;
    }

    public Date getCreationDate() {
        return DateHelper.Companion.timestampToDate(creationDate);
    }
}
