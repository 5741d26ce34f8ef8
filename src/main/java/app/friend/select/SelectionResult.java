package app.friend.select;

import app.friend.adapter.model.ContactItemList;

/**
 * Holds either a listener or text; listenerMode tells which field is set.
 */
public class SelectionResult {
    public ContactItemList listener;
    public boolean listenerMode;
    public String text;

    public SelectionResult(ContactItemList listener, int type) {
        this.listener = listener;
        this.listenerMode = true;
    }

    public SelectionResult(String map) {
        this.text = map;
        this.listenerMode = false;
    }
}
