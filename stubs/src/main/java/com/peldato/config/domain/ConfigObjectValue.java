// Stand-in for the configuration framework's annotation marking a stored field of a settings object.
package com.peldato.config.domain;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface ConfigObjectValue {
    /** The element type of a list field. */
    Class<?> type() default Object.class;
}
