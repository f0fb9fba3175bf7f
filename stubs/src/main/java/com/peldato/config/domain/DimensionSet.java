// Stand-in for the configuration framework's set of dimensions, such as the pool.
package com.peldato.config.domain;

public class DimensionSet {
}
