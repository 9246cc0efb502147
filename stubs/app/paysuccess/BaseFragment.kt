// Stand-in for the vendor SDK's base of its result fragments.
package app.paysuccess

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
