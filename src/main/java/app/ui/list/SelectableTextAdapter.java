/*
 * Binds a list of strings to rows of a selectable text layout, comparing each row's position with
 * the base adapter's selected position to style it.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.base.BaseItemAdapter;
import app.ui.base.ItemViewHolder;

public class SelectableTextAdapter extends BaseItemAdapter {
    public SelectableTextAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.selectableTextItem;
    }

    @Override
    public void convert(ItemViewHolder holder, int position) {
        // Assumes every data entry is a String; any other type throws ClassCastException here.
        String text = (String) getData().get(position);
        boolean selected = position == getSelectedPosition();
        TextView textView = holder.itemView.findViewById(ViewIds.itemText);
        View indicator = holder.itemView.findViewById(ViewIds.selectedIndicator);
        // String.valueOf turns a null entry into the text "null" instead of passing null to
        // setText.
        textView.setText(String.valueOf(text));
        // Selected rows get white text; all other rows get the lighter tint.
        textView.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#FFBEBE"));
        // INVISIBLE, not GONE: the indicator keeps its space and rows do not shift.
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
