// Stand-in for the configuration framework's parameter: one setting's path, dimension path and editing properties.
package com.peldato.config.domain;

public class Parameter {

    private final String path;
    private final DimensionPath dimensionPath;
    private ParameterObjectProperties properties;

    public Parameter(String path, DimensionPath dimensionPath) {
        this.path = path;
        this.dimensionPath = dimensionPath;
    }

    public String getPath() {
        return path;
    }

    public DimensionPath getDimensionPath() {
        return dimensionPath;
    }

    public ParameterObjectProperties getProperties() {
        return properties;
    }

    public void setProperties(ParameterObjectProperties properties) {
        this.properties = properties;
    }
}
