/*
 * Tells whether the device has NFC hardware; an adapter that is switched off still counts.
 */
package com.prinotro.app.utils

import android.content.Context
import android.nfc.NfcAdapter

object NfcUtils {

    fun hasNfcAdapter(context: Context): Boolean {
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
        return nfcAdapter != null
    }
}
