/*
 * StringEncoder implementation whose encode delegates to Codec.encode, shared through getInstance.
 */
package app.utils;

import app.newsfeed.api.util.Codec;
import app.newsfeed.common.helper.StringEncoder;

public class StringEncryptor extends StringEncoder {
    public StringEncryptor() {
    }

    public static StringEncryptor getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String encode(String text) {
        return Codec.encode(text);
    }

    /**
     * The holder class is initialized on first access, which creates the shared instance lazily;
     * the public constructor still allows separate instances.
     */
    public static class InstanceHolder {
        public final static StringEncryptor INSTANCE = new StringEncryptor();

        public static StringEncryptor getInstance() {
            return INSTANCE;
        }
    }
}
