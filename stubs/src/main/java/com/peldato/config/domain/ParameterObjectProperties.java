// Stand-in for the configuration framework's parameter properties: the class that a parameter's entries are edited as.
package com.peldato.config.domain;

public class ParameterObjectProperties {

    private final Class<?> objectClass;

    public ParameterObjectProperties(Class<?> objectClass) {
        this.objectClass = objectClass;
    }

    public Class<?> getObjectClass() {
        return objectClass;
    }
}
