// Stand-in for the configuration framework's annotation on a setting key: its type, element type and description.
package com.peldato.config.domain;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigValueKey {
    Class<?> type();

    Class<?> meta() default Object.class;

    String description() default "";
}
