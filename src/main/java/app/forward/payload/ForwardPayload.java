/*
 * Pairs a forwarded message with the target it goes to. ForwardPresenter.sendPayload builds one.
 */
package app.forward.payload;

public class ForwardPayload {
    public ForwardMessage message;
    public ForwardTarget target;

    public ForwardPayload(ForwardMessage message, ForwardTarget target) {
        this.message = message;
        this.target = target;
    }
}
