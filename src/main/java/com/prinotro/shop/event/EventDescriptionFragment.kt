/*
 * Displays an event description received as a navigation argument, rendered as HTML, with a close
 * button that pops back.
 */
package com.prinotro.shop.event

import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinotro.base.shared.empty.SimpleFragment
import com.prinotro.shop.R

class EventDescriptionFragment : SimpleFragment() {

    private val args by navArgs<EventDescriptionFragmentArgs>()

    override val layout: Int = R.layout.fragment_event_description

    override fun getToolbarView(): View = requireView().findViewById<LinearLayout>(R.id.toolbar)

    override fun setupPage(view: View) {
        // Each CR or LF character becomes a double <br>, so a CRLF pair yields four breaks; for
        // example, "a\r\nb" becomes "a<br><br><br><br>b".
        requireView().findViewById<TextView>(R.id.txt_description).setText(Html.fromHtml(args.description.replace("[\r\n]".toRegex(), "<br><br>")))
    }

    override fun setupActions(view: View) {
        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
