package app.newsfeed.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list, with loading of older items when the list is scrolled to its
 * top: FetchMoreListener asks for them, fetchMoreComplete / fetchMoreEnd put them in front.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface FetchMoreListener {
        void onFetchMore();
    }

    public final RecyclerView recyclerView;
    public final List<T> data;
    public FetchMoreListener fetchMoreListener;
    public boolean fetching;
    public boolean fetchEnded;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy < 0 && !rv.canScrollVertically(-1)) {
                    fetchMore();
                }
            }

            /** A pull at the top also asks, for lists too short to scroll. */
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !rv.canScrollVertically(-1)) {
                    fetchMore();
                }
            }
        });
    }

    public void setOnFetchMoreListener(FetchMoreListener listener) {
        this.fetchMoreListener = listener;
    }

    public void fetchMore() {
        if (fetchMoreListener != null && !fetching && !fetchEnded) {
            fetching = true;
            fetchMoreListener.onFetchMore();
        }
    }

    /** Older items arrived; more may follow. */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        prepend(older);
    }

    /** The oldest items arrived; end = nothing older is left. */
    public void fetchMoreEnd(List<T> older, boolean end) {
        fetching = false;
        fetchEnded = end;
        prepend(older);
    }

    private void prepend(List<T> older) {
        if (older == null || older.isEmpty()) return;
        data.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void appendData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
