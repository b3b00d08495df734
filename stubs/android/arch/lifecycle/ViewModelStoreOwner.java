/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

/** Has a ViewModelStore that lives as long as it does (a fragment or an activity). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
