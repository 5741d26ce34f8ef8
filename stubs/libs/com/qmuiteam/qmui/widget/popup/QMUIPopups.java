/*
 * Stand-in for com.qmuiteam.qmui.widget.popup.QMUIPopups of QMUI Android (not served by Maven
 * Central): a popup holding a list.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class QMUIPopups {
    public static QMUIPopup listPopup(Context context, int width, int maxHeight, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        return new QMUIPopup(context, width, maxHeight, listView);
    }
}
