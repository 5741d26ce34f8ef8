package app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts read from the device for the contact sync.
 */
public class ContactCache {
    public static List<ContactEntry> contacts = new ArrayList<>();

    public static void save(List<ContactEntry> list) {
        contacts = list;
    }

    public static class ContactEntry {
        public int id;
        public String phone;
    }
}
