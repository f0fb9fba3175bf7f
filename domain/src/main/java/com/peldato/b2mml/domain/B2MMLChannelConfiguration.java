/*
 * Declares the settings one channel offers on top of the converter configuration. These cover
 * which IDoc type and file names it accepts, where and how converted B2MML is sent, optional text
 * rewriting of the message, and the namespace mapping, SOAP response generator and WSDL used with
 * it. One implementing object can serve both the converter and the channel.
 */
package com.peldato.b2mml.domain;

import com.peldato.erp.b2mml.domain.B2MMLConverterConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface B2MMLChannelConfiguration extends B2MMLConverterConfiguration {
    // IDoc source configuration
    public String getIdocType();

    public String getIdocFileNamePattern();

    public boolean getIdocRootElementIsGeneric();

    public String getIdocPrefix();

    public String getIdocSuffix();

    // B2MML target configuration
    public String getB2mmlFileNamePattern();

    public String getB2mmlTargetURI();

    public String getB2mmlTargetClientCertificateAlias();

    public String getB2mmlTargetUser();

    public String getB2mmlTargetPassword();

    public String getB2mmlTargetContentType();

    public PostType getB2mmlTargetPostType();

    public boolean b2mmlUseConverter();

    /**
     * Applies the channel's configured rewrite rules to a whole message held as text.
     */
    public String b2mmlTransform(String message);

    /**
     * Stream form of the rewrite; an implementation may hand back the given stream untouched when
     * there is nothing to do.
     */
    public InputStream b2mmlTransform(InputStream message) throws IOException;

    public static enum PostType {
        STREAM, STRING
    };

    // dynamic generated SOAP response
    public String getSoapResponseGenerator();

    public String getXmlElementMapping();

    public Map<String, String> getXmlNameSpaces();

    // optional WSDL content
    public String getWSDL();

}
