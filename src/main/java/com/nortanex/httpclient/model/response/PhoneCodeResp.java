/*
 * List response of country phone codes: the class is itself a linked list of the nested List
 * records. Each record holds a country name, a country code and a dialing code, and can be copied
 * or printed.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.LinkedList;

public class PhoneCodeResp extends LinkedList<PhoneCodeResp.List> implements Serializable {
    public static class List implements Serializable, Cloneable {
        public String countryName;
        public String countryCode;
        public String phoneCode;

        /**
         * Makes a shallow copy through Object.clone; the String fields are shared between copies
         * and, being immutable, cannot change under either one.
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
                    "countryName=" + countryName +
                    ", countryCode=" + countryCode +
                    ", phoneCode=" + phoneCode +
                    '}';
        }
    }
}
