/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called when the owner of this view model is gone for good. */
    protected void onCleared() {
    }
}
