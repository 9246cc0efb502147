/*
 * Holds nine composable lambdas that take no arguments and capture nothing, each created once with
 * the object and shared by every reader; two draw nothing, the rest each draw one header, progress
 * or safe-purchase view.
 */
package com.prinotro.app.tapOnPhone.view

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FrameStateKt` {

	/**
	 * This lambda and the next have empty bodies, so composing either emits no UI.
	 */
	internal val `lambda-1`: @Composable() (() -> Unit) = {}

	internal val `lambda-2`: @Composable() (() -> Unit) = {}

	internal val `lambda-3`: @Composable() (() -> Unit) = {
		PrinotroHeaderView()
	}

	internal val `lambda-4`: @Composable() (() -> Unit) = {
		ProgressView()
	}

	internal val `lambda-5`: @Composable() (() -> Unit) = {
		SafePurchaseView()
	}

	internal val `lambda-6`: @Composable() (() -> Unit) = {
		PrinotroHeaderView()
	}

	internal val `lambda-7`: @Composable() (() -> Unit) = {
		ProgressView()
	}

	internal val `lambda-8`: @Composable() (() -> Unit) = {
		PrinotroHeaderView()
	}

	internal val `lambda-9`: @Composable() (() -> Unit) = {
		PrinotroHeaderView()
	}
}
