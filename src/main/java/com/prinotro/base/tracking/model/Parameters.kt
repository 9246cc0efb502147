package com.prinotro.base.tracking.model
