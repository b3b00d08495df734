/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Holds the view models of one owner (a fragment or an activity) by key. */
public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    final void put(String key, ViewModel model) {
        // The replaced model is not cleared here; the library calls its onCleared.
        models.put(key, model);
    }

    final ViewModel get(String key) {
        return models.get(key);
    }
}
