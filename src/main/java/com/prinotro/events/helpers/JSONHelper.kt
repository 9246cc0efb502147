/*
 * Reads a whole asset file into a UTF-8 string, returning null and logging the exception through
 * LogHandler when opening or reading fails.
 */
package com.prinotro.events.helpers

import android.content.Context

import com.prinotro.base.log.LogHandler

import java.io.InputStream
import java.nio.charset.Charset

internal fun Context.openJSONFromAssets(fileName: String): String? {
    return try {
        val inputStream: InputStream = assets.open(fileName)

        val size = inputStream.available()

        val buffer = ByteArray(size)

        inputStream.read(buffer)

        inputStream.close()

        String(buffer, Charset.forName("UTF-8"))
    } catch (ex: Exception) {
        LogHandler.setCaughtException(ex.message, ex)
        // Callers get null rather than an exception, so they must handle a missing result.
        return null
    }
}
