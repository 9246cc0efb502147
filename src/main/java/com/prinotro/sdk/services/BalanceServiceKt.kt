package com.prinotro.sdk.services
