// Stand-in for the configuration framework's dimensions that settings are resolved on.
package com.peldato.config.domain;

public enum ConfigDimension {
    APPTYPE
}
