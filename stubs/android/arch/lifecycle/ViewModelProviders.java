/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls.
 * A fragment or activity stand-in passes itself here by being a ViewModelStoreOwner.
 */
package android.arch.lifecycle;

public class ViewModelProviders {
    public static ViewModelProvider of(ViewModelStoreOwner owner) {
        return of(owner, null);
    }

    /** A null factory makes view models through their constructor without arguments. */
    public static ViewModelProvider of(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        // Unlike the library's default factory, this one cannot pass the Application to
        // AndroidViewModel subclasses.
        return new ViewModelProvider(owner, factory != null ? factory : new ViewModelProvider.NewInstanceFactory());
    }
}
