/*
 * Stand-in for the tag-operation result of the JIGUANG private-cloud push SDK (cn.jiguang.privates),
 * which no registry serves. Plain stand-in: only the getters the app's receiver reads.
 */
package cn.jiguang.privates.push.api;

import java.util.Arrays;

public class TagMessage {
    private int code;
    private int sequence;
    private String[] tags;
    private String queryTag;
    private boolean queryTagValid;

    public int getCode() {
        return code;
    }

    public int getSequence() {
        return sequence;
    }

    public String[] getTags() {
        return tags;
    }

    public String getQueryTag() {
        return queryTag;
    }

    public boolean isQueryTagValid() {
        return queryTagValid;
    }

    @Override
    public String toString() {
        return "TagMessage{code=" + code + ", sequence=" + sequence + ", tags=" + Arrays.toString(tags) + "}";
    }
}
