/*
 * Context extension that shows a Toast, long unless another duration is given.
 */
package com.prinotro.auth.twofactor.helpers

import android.content.Context
import android.widget.Toast

fun Context.makeToast(message: String, duration: Int = Toast.LENGTH_LONG) = Toast.makeText(this, message, duration).show()
