/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Observes other LiveData objects while it is itself observed. */
public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Source<?>> sources = new HashMap<>();

    public <S> void addSource(final LiveData<S> source, final Observer<? super S> onChanged) {
        LiveData.onMainThread(() -> {
            Source<?> existing = sources.get(source);
            if (existing != null) {
                if (existing.onChanged != onChanged) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                return;
            }
            Source<S> added = new Source<>(source, onChanged);
            sources.put(source, added);
            if (hasActiveObservers()) {
                source.observeForever(added);
            }
        });
    }

    public <S> void removeSource(final LiveData<S> toRemove) {
        LiveData.onMainThread(() -> {
            Source<?> removed = sources.remove(toRemove);
            if (removed != null) {
                removed.unplug();
            }
        });
    }

    @Override
    protected void onActive() {
        for (Source<?> source : sources.values()) {
            source.plug();
        }
    }

    @Override
    protected void onInactive() {
        for (Source<?> source : sources.values()) {
            source.unplug();
        }
    }

    private static class Source<V> implements Observer<V> {
        final LiveData<V> liveData;
        final Observer<? super V> onChanged;

        Source(LiveData<V> liveData, Observer<? super V> onChanged) {
            this.liveData = liveData;
            this.onChanged = onChanged;
        }

        void plug() {
            liveData.observeForever(this);
        }

        void unplug() {
            liveData.removeObserver(this);
        }

        /**
         * This stub keeps no source version, so each plug after an inactive spell forwards the
         * source's current value again. The library skips a value it has already forwarded.
         */
        @Override
        public void onChanged(V v) {
            onChanged.onChanged(v);
        }
    }
}
