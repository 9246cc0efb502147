/*
 * Shows the events home screen with one button per category; a tap lets HomeVM record the chosen
 * category and then has HomeRouter open the event list for it. navigateToCategory uses router,
 * which is lateinit and only assigned in setupPage.
 */
package com.prinotro.events.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.events.R
import com.prinotro.events.model.Categories

class HomeFragment : BaseFragment<HomeVM>() {

    /**
     * A getter, so layoutId is read at call time; a plain initializer would run before the
     * later-declared layoutId is set and read 0.
     */
    override val layout get() = layoutId

    private val layoutId = R.layout.fragment_events_home

    private lateinit var router: HomeRouter

    override fun getToolbarView(): View {
        return this.view!!.findViewById<LinearLayout>(R.id.toolbar)
    }

    override fun setupVM() =
        ViewModelProviders.of(this).get(HomeVM::class.java)

    override fun setupPage(view: View) {
        router = HomeRouter(this)
    }

    override fun setupActions(view: View) {
        this.view!!.findViewById<RelativeLayout>(R.id.highlights_button).setOnClickListener { navigateToCategory(Categories.FEATURED) }
        this.view!!.findViewById<RelativeLayout>(R.id.party_button).setOnClickListener { navigateToCategory(Categories.PARTY) }
        this.view!!.findViewById<RelativeLayout>(R.id.universitary_button).setOnClickListener { navigateToCategory(Categories.UNIVERSITY) }
        this.view!!.findViewById<RelativeLayout>(R.id.shows_button).setOnClickListener { navigateToCategory(Categories.SHOW) }
        this.view!!.findViewById<RelativeLayout>(R.id.theater_button).setOnClickListener { navigateToCategory(Categories.CULTURE) }
        this.view!!.findViewById<RelativeLayout>(R.id.all_button).setOnClickListener { navigateToCategory(Categories.ALL) }
    }

    /**
     * The view model call comes before navigation. The search term is left null, and the state is
     * the stored location, or 24 when none is stored.
     */
    private fun navigateToCategory(category: Categories) {
        viewModel.openCategory(category)
        router.showEvents(null, preferences.getLocation() ?: 24, category)
    }
}
