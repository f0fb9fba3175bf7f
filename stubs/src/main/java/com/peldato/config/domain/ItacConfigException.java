// Stand-in for the configuration framework's checked exception.
package com.peldato.config.domain;

public class ItacConfigException extends Exception {

    public ItacConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
