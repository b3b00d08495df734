/* Stand-in for android.support.v7.recyclerview.extensions.ListAdapter (Android Support Library, recyclerview-v7): the members this app calls. */
package android.support.v7.recyclerview.extensions;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** An adapter over a submitted list; a new list that differs by the item callback rebinds the rows. */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private List<T> mList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(List<T> list) {
        List<T> old = mList;
        mList = list == null ? Collections.<T>emptyList() : list;
        // Compares synchronously and rebinds everything; the real adapter diffs off the main
        // thread and notifies each change.
        if (!sameItems(old, mList)) {
            notifyDataSetChanged();
        }
    }

    private boolean sameItems(List<T> oldList, List<T> newList) {
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            T oldItem = oldList.get(i);
            T newItem = newList.get(i);
            if (!mDiffCallback.areItemsTheSame(oldItem, newItem) || !mDiffCallback.areContentsTheSame(oldItem, newItem)) {
                return false;
            }
        }
        return true;
    }

    protected T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
