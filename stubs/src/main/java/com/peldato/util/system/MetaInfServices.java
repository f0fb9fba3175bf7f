// Stand-in for the utilities' services lookup: reads every META-INF/services file of a type on the class path.
package com.peldato.util.system;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetaInfServices {

    /**
     * The non-blank lines that are not '#' comments, trimmed, of every file found.
     */
    public static List<String> lines(Class<?> type) {
        List<String> lines = new ArrayList<String>();
        try {
            for (URL url : Collections.list(type.getClassLoader().getResources("META-INF/services/" + type.getName()))) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#"))
                            lines.add(line);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
