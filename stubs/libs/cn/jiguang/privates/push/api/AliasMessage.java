/*
 * Stand-in for the alias-operation result of the JIGUANG private-cloud push SDK (cn.jiguang.privates),
 * which no registry serves. Plain stand-in: only the getters the app's receiver reads.
 */
package cn.jiguang.privates.push.api;

public class AliasMessage {
    private int code;
    private int sequence;
    private String alias;

    public int getCode() {
        return code;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "AliasMessage{code=" + code + ", sequence=" + sequence + ", alias=" + alias + "}";
    }
}
