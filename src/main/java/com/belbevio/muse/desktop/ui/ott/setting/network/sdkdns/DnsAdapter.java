/*
 * Shows DNS entries in a RecyclerView and applies list updates from the settings dialog.
 * submitList keeps private copies of the items it is given. It handles the first fill and a full
 * clear at once on the calling thread. Any other change is diffed with DiffUtil on a new thread,
 * and the result is applied on the main thread. A version counter drops a diff result when a later
 * submitList has started since that diff began, so only the most recent update reaches the
 * adapter.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.sdkdns;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DnsAdapter extends RecyclerView.Adapter<DnsItemViewHolder> {

    public interface DnsItemListener {
        void onItemSelected(DnsItem item);
        void onItemActionClick(DnsItem item);
    }

    /**
     * Passed to every view holder that onCreateViewHolder builds, so all rows report their clicks
     * to the same callbacks.
     */
    private final DnsItemListener listener;

    /**
     * Holds copies made with DnsItem.copy, so later changes to the caller's selected flags do not
     * reach these entries; without the copies a diff would compare each item with itself and find
     * no change.
     */
    private final List<DnsItem> items = new ArrayList<>();
    /**
     * Raised on every submitList call; an async diff records the value it started with and applies
     * its result only if the value is still the same.
     */
    private int updateVersion = 0;

    public DnsAdapter(DnsItemListener listener) {
        this.listener = listener;
    }

    @Override
    public DnsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DnsItemViewHolder.create(parent, listener);
    }
    @Override
    public void onBindViewHolder(DnsItemViewHolder holder, int position) {
        DnsItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Picks one of three paths: empty to non-empty (copy everything and notify all), non-empty to
     * empty or null (clear and notify removal), or non-empty to non-empty (async diff).
     */
    public void submitList(List<DnsItem> newItems) {
        updateVersion++;
        // With nothing shown there is nothing to diff, so a plain notifyDataSetChanged is enough;
        // a null or empty list here leaves the adapter unchanged.
        if (items.isEmpty()) {
            if (newItems == null || newItems.isEmpty()) {
                return;
            }
            for (DnsItem item: newItems) {
                items.add(item.copy());
            }
            notifyDataSetChanged();
        } else if (newItems == null || newItems.isEmpty()) {
            // The count is read before clear because notifyItemRangeRemoved needs the old size.
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        } else {
            // Captured so the callback can tell whether a newer submitList has run while this diff
            // was being computed.
            int version = updateVersion;
            Observable.just((Object) items)
                    .subscribeOn(Schedulers.newThread())
                    .map(oldItems -> calculateDiff(newItems, (List<DnsItem>) oldItems))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DiffUtil.DiffResult>() {
                        @Override
                        public void onError(Throwable error) {
                            Logger2.error("DnsAdapter calculateDiff error: %s", error.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(DiffUtil.DiffResult diffResult) {
                            applyDiff(diffResult);
                        }

                        // Ignores results of outdated updates
                        private void applyDiff(DiffUtil.DiffResult result) {
                            // Example: calls A and B raise updateVersion to 1 and 2; if A's result
                            // arrives after B started, 1 != 2 and A's result is dropped.
                            if (version == updateVersion) {
                                // The stored list is swapped before dispatchUpdatesTo so the
                                // notify calls it makes match what getItemCount and
                                // onBindViewHolder now return.
                                items.clear();
                                for (DnsItem item : newItems) {
                                    items.add(item.copy());
                                }
                                result.dispatchUpdatesTo(DnsAdapter.this);
                            }
                        }
                    });


        }
    }

    /**
     * Move detection is on, so items that changed position are reported as moves and not as a
     * remove plus an insert.
     */
    private DiffUtil.DiffResult calculateDiff(final List<DnsItem> newItems, final List<DnsItem> oldItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                DnsItem oldItem = oldItems.get(oldItemPosition);
                DnsItem newItem = newItems.get(newItemPosition);
                // Two entries count as the same row when they are fully equal or, failing that,
                // when their address lists match, even if the name or flags differ.
                if (Objects.equals(oldItem, newItem)) {
                    return true;
                }
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return oldItem.dnsAddresses.equals(newItem.dnsAddresses);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                DnsItem oldItem = oldItems.get(oldItemPosition);
                DnsItem newItem = newItems.get(newItemPosition);
                // Contents match only at the same position, so an equal item that moved is always
                // reported as changed and its row is bound again.
                return (oldItemPosition == newItemPosition)
                        && ((oldItem == null && newItem == null)
                            || (oldItem != null && oldItem.equals(newItem)));
            }
        }, true);
        return diffResult;
    }
}
