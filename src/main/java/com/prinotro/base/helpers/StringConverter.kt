/*
 * Retrofit 1 converter that returns a response body as raw text instead of parsing it, whatever
 * the target type. Only the response direction is handled: toBody returns null, so request bodies
 * are never serialised by it. fromBody reads the stream through the fromStream extension, which
 * rebuilds the text line by line.
 */
package com.prinotro.base.helpers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import retrofit.converter.ConversionException
import retrofit.converter.Converter
import retrofit.mime.TypedInput
import retrofit.mime.TypedOutput

class StringConverter : Converter {

    @Throws(ConversionException::class)
    override fun fromBody(typedInput: TypedInput, type: Type): Any? {
        return try {
            // An IOException while reading is rethrown as a ConversionException.
            val jsonStr = typedInput.`in`().fromStream()
            jsonStr
        } catch (ex: IOException) {
            throw ConversionException(ex)
        }
    }

    override fun toBody(objectParse: Any): TypedOutput? {
        return null
    }

    companion object {

        @Throws(IOException::class)
        fun InputStream.fromStream(): String {
            val reader = BufferedReader(InputStreamReader(this))
            val result = StringBuilder()
            val newLine = System.getProperty("line.separator")

            var line: String? = reader.readLine()
            while (line != null) {
                result.append(line)
                result.append(newLine)
                line = reader.readLine()
            }

            return result.toString()
        }
    }

}
