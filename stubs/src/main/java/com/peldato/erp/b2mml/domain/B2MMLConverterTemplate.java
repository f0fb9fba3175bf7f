// Stand-in for the converter's template type; its META-INF/services file names converter template resources.
package com.peldato.erp.b2mml.domain;

public interface B2MMLConverterTemplate {
}
