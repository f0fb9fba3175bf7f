// Stand-in for the configuration framework's utilities: loads properties text.
package com.peldato.config.domain;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ConfigUtils {

    /**
     * Loads the text into the properties and returns them; a null text leaves them as they are.
     */
    public static Properties loadProperties(Properties properties, String text) {
        if (text != null) {
            try {
                properties.load(new StringReader(text));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }
}
