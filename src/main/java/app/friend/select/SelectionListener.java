/*
 * Callback that receives a SelectionResult when a selection finishes.
 */
package app.friend.select;

public interface SelectionListener {
    void onSelect(SelectionResult result);
}
