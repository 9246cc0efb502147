/*
 * Base fragment that creates its helpers while the view is inflated. When the view is created, it
 * pads the view for the toolbar, gets the view model, passes itself to it as provider, takes its
 * preferences and records tracking, then calls setupPage, setupActions and setupObservers in that
 * order. On resume it focuses the root view to catch the back key, and lifecycle events also go to
 * TrackingHandler.
 */
package com.prinotro.base.shared.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import com.prinotro.base.helpers.ProgressDialogHelper
import com.prinotro.base.helpers.defineTopPadding
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.design.helper.SnackbarHelper
import com.prinotro.design.helper.sendFragmentToFront

abstract class BaseFragment<T: BaseVM> : Fragment() {

    lateinit var viewModel: T
        protected set

    protected lateinit var snackHelper: SnackbarHelper
    protected lateinit var preferences: PreferencesHelper
    protected lateinit var progressDialog: ProgressDialogHelper

    @get:LayoutRes
    abstract val layout: Int
    open val toolbarLayout: Int? = null
    open fun getToolbarView(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here, before onViewCreated, so both helpers already exist when the setup hooks
        // run.
        snackHelper = SnackbarHelper(container, context)
        progressDialog = ProgressDialogHelper(context)
        return inflater.inflate(layout, container, false)
    }

    private fun setupViews(view: View) {
        // An overridden getToolbarView wins over toolbarLayout; unlike the activity, the root view
        // is always padded, receiving null when no toolbar is found.
        val toolbarView: View? = getToolbarView() ?: this.toolbarLayout?.let { view.findViewById<View>(it) }
        view.defineTopPadding(toolbarView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        viewModel = setupVM()
        // The view model is set and given this fragment before preferences are read from it;
        // unlike BaseActivity, preferences are not built here.
        viewModel.setProvider(this)
        preferences = viewModel.preferences
        TrackingHandler.trackScreen(getClassName())
        TrackingHandler.trackOnCreate(context)
        setupPage(view)
        setupActions(view)
        setupObservers(view)
    }

    override fun onPause() {
        super.onPause()
        TrackingHandler.trackOnPause()
    }

    override fun onResume() {
        super.onResume()
        TrackingHandler.trackOnResume(context)
        view?.let {
            // The view must be focusable and focused to receive key events; this is repeated on
            // every resume.
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(
                OnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        backPressedAction()
                    }
                    return@OnKeyListener false
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TrackingHandler.trackOnDestroy()
    }

    /**
     * Setup Fragment header
     */
    open fun setupPage(view: View) {
        // Subclasses that override setupPage should call super to keep this call.
        sendFragmentToFront(this)
    }

    /**
     * Setup Fragment data
     *
     * @return T : ViewModel - any class that extends from ViewModel
     */
    @NonNull
    abstract fun setupVM(): T

    /**
     * Setup every action listeners here
     *
     * @param view : View
     */
    open fun setupActions(view: View) {
    }

    /**
     * Setup any onChange listeners here
     *
     * @param view : View
     */
    open fun setupObservers(view: View) {
    }

    /**
     * Override that method to define an action to the backPressed event
     */
    open fun backPressedAction() {
    }

    /**
     * Get current class name
     *
     * @return String name
     */
    open fun getClassName(): String {
        // Used as the tracked screen name; returns the fully qualified name of the runtime class.
        return javaClass.name
    }
}
