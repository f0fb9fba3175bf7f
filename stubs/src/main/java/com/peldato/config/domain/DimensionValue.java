// Stand-in for the configuration framework's value of one dimension, such as the application type.
package com.peldato.config.domain;

public class DimensionValue {

    private final ConfigDimension dimension;
    private final String value;

    public DimensionValue(ConfigDimension dimension, String value) {
        this.dimension = dimension;
        this.value = value;
    }

    @Override
    public String toString() {
        return dimension + "=" + value;
    }
}
