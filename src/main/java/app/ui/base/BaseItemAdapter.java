/*
 * Subclasses supply the row layout and fill each row. Callers edit the list from getData() in
 * place and must notify afterwards; the adapter notifies on its own only when the selection
 * changes.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that puts itself on the RecyclerView it is made for: one row of getLayoutId() per
 * entry of getData(), filled by convert; one row can be the selected one.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The list is final and private, so a reference taken from getData() stays valid; edits show
     * only after a notify call.
     */
    private final List<Object> data = new ArrayList<>();
    /**
     * NO_POSITION is -1 and matches no row, so no row is marked until a position is set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public BaseItemAdapter(RecyclerView recyclerView) {
        // A layout manager the caller already set is kept; only a missing one gets a vertical
        // linear default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    public abstract int getLayoutId();

    public abstract void convert(ItemViewHolder holder, int position);

    public List<Object> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, because both the old and the new selected row must change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
