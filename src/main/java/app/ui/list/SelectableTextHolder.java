package app.ui.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.base.BaseItemAdapter;
import app.ui.base.ItemViewHolder;

public class SelectableTextHolder extends BaseItemAdapter {
    public SelectableTextHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.selectableTextItem;
    }

    @Override
    public void convert(ItemViewHolder holder, int position) {
        // Data entries must be Strings, or this cast throws ClassCastException.
        String text = (String) getData().get(position);
        boolean selected = position == getSelectedPosition();
        TextView textView = (TextView) holder.itemView.findViewById(ViewIds.itemText);
        View indicator = holder.itemView.findViewById(ViewIds.selectedIndicator);
        // A null entry shows as the text "null" instead of throwing.
        textView.setText(String.valueOf(text));
        textView.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#FFBEBE"));
        // 0 is VISIBLE and 4 is INVISIBLE, so the indicator keeps its space and rows do not shift.
        indicator.setVisibility(selected ? 0 : 4);
    }
}
