/*
 * View model with no state of its own, tied to the Application.
 */
package com.prinotro.base.shared

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SharedVM(app: Application) : AndroidViewModel(app)
