/*
 * Serializable holder for a red packet's count and message text.
 */
package app.model;

import java.io.Serializable;

public class RedPacketData implements Serializable {
    public int count;
    public String message;
}
