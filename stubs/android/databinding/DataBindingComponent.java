/*
 * Stand-in for android.databinding.DataBindingComponent (Android data binding library). The app
 * declares no instance binding adapters, so the component carries none.
 */
package android.databinding;

public interface DataBindingComponent {
}
