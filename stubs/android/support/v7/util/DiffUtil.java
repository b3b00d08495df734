/* Stand-in for android.support.v7.util (Android Support Library, recyclerview-v7): the members this app calls. */
package android.support.v7.util;

public class DiffUtil {
    /** Tells whether two list items are the same item and whether its shown contents changed. */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        /**
         * The real callback also offers getChangePayload.
         */
        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
