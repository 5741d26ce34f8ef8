package app.friend.select;

import app.friend.adapter.model.ContactItemList;

/**
 * Holds either the loaded items or an error text; hasItems tells which field is set.
 */
public class SelectionResult {
    public ContactItemList items;
    public boolean hasItems;
    public String text;

    public SelectionResult(ContactItemList items, int type) {
        this.items = items;
        this.hasItems = true;
    }

    public SelectionResult(String text) {
        this.text = text;
        this.hasItems = false;
    }
}
