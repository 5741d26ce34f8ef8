/*
 * List response of portal entries: the outer class is a linked list of the nested List records,
 * each with numeric ids, an avatar and a name.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.LinkedList;

public class PortalsListResp extends LinkedList<PortalsListResp.List> implements Serializable {
    public static class List implements Serializable, Cloneable {
        public int id;
        public int uid;
        public String avatar;
        public int pid;
        public String name;

        /**
         * Makes a shallow copy through Object.clone; every field is a primitive or an immutable
         * String, so changing a field on one copy leaves the other unchanged.
         */
        @Override
        public List clone() {
            List clone = null;
            try {
                clone = (List) super.clone();
            } catch (Exception e) {
                // clone failed; null is returned
            }
            return clone;
        }

        /**
         * Prints each field by name; a null String field appears as the text null.
         */
        @Override
        public String toString() {
            return "List{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", avatar=" + avatar +
                    ", pid=" + pid +
                    ", name=" + name +
                    '}';
        }
    }
}
