package app.event;

/**
 * Posted on EventBus when the friend requests change (one was dealt with or ignored).
 */
public class ContactChangeEvent {
}
