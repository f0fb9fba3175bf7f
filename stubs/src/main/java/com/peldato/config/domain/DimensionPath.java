// Stand-in for the configuration framework's path of dimension sets that a setting is resolved along.
package com.peldato.config.domain;

public class DimensionPath {

    private final DimensionSet[] sets;

    public DimensionPath(DimensionSet[] sets) {
        this.sets = sets;
    }
}
