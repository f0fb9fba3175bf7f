// Stand-in for the configuration framework's annotation naming the editor class of a settings object.
package com.peldato.config.domain;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigObjectEditor {
    String name();
}
