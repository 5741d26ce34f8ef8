/*
 * Collects the rows of a test page in the order they are added; a null listener marks a text row,
 * any other a button.
 */
package lib.tio.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a test page, in order: texts and buttons.
 */
public class ItemsInfo {
    /**
     * Package-private, so only classes of lib.tio.ui read the list directly.
     */
    final List<Item> items = new ArrayList<>();

    public void addText(String text) {
        items.add(new Item(text, null));
    }

    public void addButton(String text, View.OnClickListener listener) {
        items.add(new Item(text, listener));
    }

    static class Item {
        final String text;
        final View.OnClickListener listener;

        Item(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
