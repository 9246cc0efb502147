/*
 * Gives HostActivity a router by passing it to BaseActivityRouter, adding nothing of its own.
 */
package com.prinotro.app

import com.prinotro.base.shared.base.BaseActivityRouter

class HostRouter(
    activity: HostActivity
) : BaseActivityRouter(activity)
