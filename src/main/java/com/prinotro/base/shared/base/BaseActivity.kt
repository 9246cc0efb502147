/*
 * Base activity that fixes the order of setup: optional translucent status bar, content view,
 * toolbar padding and tracking run first, then the view model, preferences and progress dialog are
 * created, and only then do setupPage, setupActions and setupObservers run. Pause, resume and
 * destroy are also sent to TrackingHandler. Subclasses give the layout and the view model, and may
 * name a root and a toolbar view so that the root is padded for the toolbar.
 */
package com.prinotro.base.shared.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.prinotro.base.helpers.ProgressDialogHelper
import com.prinotro.base.helpers.defineTopPadding
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.helpers.setTranslucentStatusBar
import com.prinotro.base.tracking.TrackingHandler

abstract class BaseActivity<T: ViewModel> : AppCompatActivity {

    lateinit var viewModel: T
    protected lateinit var preferences: PreferencesHelper
    lateinit var progressDialog: ProgressDialogHelper
        protected set
    /**
     * Set only by the constructors; the no-argument constructor turns it on, while modal bases
     * pass false.
     */
    private val translucentStatus: Boolean

    constructor() {
        this.translucentStatus = true
    }

    constructor(translucent: Boolean) {
        this.translucentStatus = translucent
    }

    @get:LayoutRes
    abstract val layout: Int
    open val toolbarLayout: Int? = null
    open val rootLayout: Int? = null
    open val toolbarView: View? = null
    open val rootView: View? = null

    private fun setupViews() {
        // A view given directly wins over a view id; with neither, the value stays null.
        val rootView: View? = this.rootView ?: this.rootLayout?.let { findViewById<View>(it) }
        val toolbarView: View? = this.toolbarView ?: this.toolbarLayout?.let { findViewById<View>(it) }
        // With no root view, no padding is applied; a missing toolbar is passed on as null.
        rootView?.let {
            it.defineTopPadding(toolbarView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (translucentStatus) {
            setTranslucentStatusBar(this)
        }
        // Must run before setupViews, since the root and toolbar ids are looked up in the inflated
        // layout.
        setContentView(layout)
        setupViews()
        TrackingHandler.trackScreen(localClassName)
        TrackingHandler.trackOnCreate(this)
        // viewModel, preferences and progressDialog are lateinit, so reading them before these
        // lines throws; the hooks below run after all three are set.
        viewModel = setupVM()
        preferences = PreferencesHelper(this)
        progressDialog = ProgressDialogHelper(this)
        setupPage()
        setupActions()
        setupObservers()
    }

    override fun onPause() {
        super.onPause()
        TrackingHandler.trackOnPause()
    }

    override fun onResume() {
        super.onResume()
        TrackingHandler.trackOnResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TrackingHandler.trackOnDestroy()
    }

    /**
     * Setup activity header
     */
    open fun setupPage() {
    }

    /**
     * Setup activity data
     *
     * @return T : ViewModel - any class that extends from ViewModel
     */
    @NonNull
    abstract fun setupVM(): T

    /**
     * Setup every action listeners here
     */
    open fun setupActions() {}

    /**
     * Setup any onChange listeners here
     */
    open fun setupObservers() {}
}
