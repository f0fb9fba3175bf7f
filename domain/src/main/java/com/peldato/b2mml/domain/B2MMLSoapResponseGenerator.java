/*
 * Builds a SOAP response element from a body, with or without an exception.
 */
package com.peldato.b2mml.domain;

import org.w3c.dom.Element;

public interface B2MMLSoapResponseGenerator {
    public Element generateSoapResponse(Element body);

    public Element generateSoapResponse(Element body, Exception e);
}
