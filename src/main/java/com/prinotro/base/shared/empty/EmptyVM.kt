/*
 * View model with nothing beyond BaseVM's user and session handling.
 */
package com.prinotro.base.shared.empty

import android.app.Application
import com.prinotro.base.shared.base.BaseVM

class EmptyVM(app: Application) : BaseVM(app)
