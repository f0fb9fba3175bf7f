// Stand-in for the configuration framework, a host program: holds the saved settings in memory.
package com.peldato.config.domain;

import java.util.HashMap;
import java.util.Map;

public class ConfigFramework {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public Object load(String key) {
        return values.get(key);
    }

    public void save(String key, Object value) {
        values.put(key, value);
    }
}
