// Stand-in for the configuration framework's base of a settings group: parameters from annotated keys,
// values held until saveValues() writes them to the framework.
package com.peldato.config.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractConfiguration {

    protected static final DimensionSet POOL = new DimensionSet();

    private final ConfigFramework configFramework;
    private final DimensionValue dimensionValue;
    private final Map<Enum, Parameter> parameters = new LinkedHashMap<Enum, Parameter>();
    private final Map<Enum, Object> values = new LinkedHashMap<Enum, Object>();

    protected AbstractConfiguration(ConfigFramework configFramework, DimensionValue dimensionValue) {
        this.configFramework = configFramework;
        this.dimensionValue = dimensionValue;
    }

    /**
     * One parameter a key, at path prefix + "." + the key's name, from the key's @ConfigValueKey.
     */
    protected void initializeParameters(String prefix, Enum[] keys) throws ItacConfigException {
        for (Enum key : keys) {
            ConfigValueKey configKey;
            try {
                configKey = key.getDeclaringClass().getField(key.name()).getAnnotation(ConfigValueKey.class);
            } catch (NoSuchFieldException e) {
                throw new ItacConfigException(key.name(), e);
            }
            parameters.put(key, createParameter(key, configKey, prefix + "." + key.name(), key.name(), configKey.type()));
        }
    }

    protected Parameter createParameter(Enum key, ConfigValueKey configKey, String path, String label, Class clazz) {
        return new Parameter(path, createDimensionPath(key, configKey));
    }

    /**
     * By default a setting is resolved on no dimension.
     */
    protected DimensionPath createDimensionPath(Enum key, ConfigValueKey configKey) {
        return new DimensionPath(new DimensionSet[0]);
    }

    public Parameter getParameter(Enum key) {
        return parameters.get(key);
    }

    public Object loadValue(Enum key) {
        return values.containsKey(key) ? values.get(key) : configFramework.load(storageKey(key));
    }

    public Object loadValue(Enum key, Object defaultValue) {
        Object value = loadValue(key);
        return value == null ? defaultValue : value;
    }

    public void setValue(Enum key, Object value) {
        values.put(key, value);
    }

    public void saveValues() {
        for (Map.Entry<Enum, Object> entry : values.entrySet()) {
            configFramework.save(storageKey(entry.getKey()), entry.getValue());
        }
        values.clear();
    }

    private String storageKey(Enum key) {
        return dimensionValue + "/" + parameters.get(key).getPath();
    }
}
