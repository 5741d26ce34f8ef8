/*
 * Holds a forward destination's id and name as public strings.
 */
package app.forward.payload;

public class ForwardTarget {
    public String id;
    public String name;

    public ForwardTarget(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
