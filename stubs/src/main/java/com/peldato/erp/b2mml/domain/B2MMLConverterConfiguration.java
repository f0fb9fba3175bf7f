// Stand-in for the converter's configuration type, which channel settings extend; nothing is called through it.
package com.peldato.erp.b2mml.domain;

public interface B2MMLConverterConfiguration {
}
