/*
 * Stand-in for the Navigation component's Fragment.findNavController() extension
 * (androidx.navigation.fragment), on the framework Fragment.
 */
package androidx.navigation.fragment

import android.app.Fragment
import androidx.navigation.NavController

/** The NavController of the nearest NavHostFragment: this fragment or one of its parents. */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is NavHostFragment) {
            return fragment.navController
        }
        fragment = fragment.parentFragment
    }
    throw IllegalStateException("Fragment $this is not inside a NavHostFragment")
}
