/*
 * Holds a list response of agency entries: the outer class is itself a linked list of the nested
 * List records, so the response is used as an ordinary list. Each record carries name, avatar and
 * numeric identifier fields, and can be copied or printed.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.LinkedList;

public class AgencyListResp extends LinkedList<AgencyListResp.List> implements Serializable {
    public static class List implements Serializable, Cloneable {
        public String fullname;
        public String nickname;
        public String avatar;
        public int sid;
        public String sname;
        public int id;

        /**
         * Makes a shallow copy through Object.clone, which cannot throw here because the class
         * implements Cloneable; the copy shares the same String instances, which are immutable.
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

        @Override
        public String toString() {
            return "List{" +
                    "fullname=" + fullname +
                    ", nickname=" + nickname +
                    ", avatar=" + avatar +
                    ", sid=" + sid +
                    ", sname=" + sname +
                    ", id=" + id +
                    '}';
        }
    }
}
