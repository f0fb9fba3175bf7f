/*
 * Holds one channel's settings as annotated fields that the config framework stores and edits, and
 * implements the channel interface on top of them; setters return this so calls can be chained.
 * Two parts need preparation. The namespace map is stored and the element-mapping properties are
 * loaded from xmlElementMapping only when initialize runs, and createElement reads both. The
 * rewrite rules in b2mmlTransformations are parsed into pattern/replacement pairs on first use and
 * cached until setB2MMLTransformations replaces the list. The getters for password, content type
 * and post type supply defaults when the value is unset.
 */
package com.peldato.b2mml.domain;

import com.peldato.config.domain.ConfigObjectEditor;
import com.peldato.config.domain.ConfigObjectValue;
import com.peldato.config.domain.ConfigUtils;
import com.peldato.util.text.Password;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@ConfigObjectEditor(name = "com.peldato.b2mml.presentation.B2MMLChannelConfigurationEditor")
public class B2MMLChannelConfigurationObject implements B2MMLChannelConfiguration {

    /**
     * Converter rules, also reached through setConverterRules and getRules; getRules swaps a null
     * list for an empty one and keeps it, so callers can add to the list it returns.
     */
    @ConfigObjectValue(type = String.class)
    List<String> converterConfiguration;

    public B2MMLChannelConfigurationObject setConverterRules(List<String> converterRules) {
        converterConfiguration = converterRules;
        return this;
    }

    public List<String> getRules() {
        if (converterConfiguration == null) {
            converterConfiguration = new ArrayList<String>();
        }
        return converterConfiguration;
    }

    @ConfigObjectValue
    String idocType;

    @ConfigObjectValue
    String idocFileNamePattern;

    @ConfigObjectValue
    boolean idocRootElementIsGeneric;

    @ConfigObjectValue
    String idocPrefix;

    @ConfigObjectValue
    String idocSuffix;

    @ConfigObjectValue
    String b2mmlFileNamePattern;

    @ConfigObjectValue
    String b2mmlTargetURI;

    @ConfigObjectValue
    String b2mmlTargetUser;

    /**
     * Held as a Password object; getB2mmlTargetPassword returns the decrypted text, or an empty
     * string when none is set.
     */
    @ConfigObjectValue
    Password b2mmlTargetPassword;

    @ConfigObjectValue
    String b2mmlTargetContentType;

    /**
     * Kept as the enum name in text form; a null or empty value reads back as STREAM.
     */
    @ConfigObjectValue
    String b2mmlTargetPostType;

    @ConfigObjectValue
    String b2mmlTargetClientCertificateAlias;

    /**
     * Starts as true when the object is constructed.
     */
    @ConfigObjectValue
    boolean b2mmlUseConverter = true;

    /**
     * Each entry is split at its first unescaped = into a regular expression and its replacement;
     * a \= does not split and stays as \= in both parts, where regex and replacement syntax both
     * read it as a plain =.
     */
    @ConfigObjectValue(type = String.class)
    List<String> b2mmlTransformations;

    /**
     * Parsed form of b2mmlTransformations; null means it is rebuilt on the next b2mmlTransform
     * call.
     */
    List<String[]> b2mmlTransformationPairs;

    @ConfigObjectValue
    String soapResponseGenerator;

    @ConfigObjectValue
    String xmlElementMapping;

    @ConfigObjectValue
    String wsdl;

    /**
     * Loaded by initialize; createElement looks up keys of the form name.prefix, name.url,
     * name.rename and name.attributes.
     */
    Properties xmlElementProperties;

    /**
     * Maps a short namespace name to its URI, so a name.url value may be either a short name or a
     * URI.
     */
    Map<String, String> xmlNameSpaces;

    /**
     * Builds a DOM element for the given name from the mapping properties. Example: with
     * a.prefix=soap, a.url=soap and soap mapped to the SOAP 1.1 URI, the name a yields soap:a in
     * that namespace. A prefix key that is present but empty gives a namespaced element without a
     * prefix, and a prefix without a url gives a plain element whose name contains the colon.
     */
    public Element createElement(Document document, String element) {
        String prefix = xmlElementProperties.getProperty(element + ".prefix");
        String url = xmlElementProperties.getProperty(element + ".url");
        // The rename comes before the attributes lookup, so attributes are found under the new
        // name, not the one passed in.
        element = xmlElementProperties.getProperty(element + ".rename", element);
        // A url that matches a short name is replaced by its URI; any other url is used as given.
        if (url != null && xmlNameSpaces.containsKey(url))
            url = xmlNameSpaces.get(url);
        Element e;
        if (prefix == null) {
            e = document.createElement(element);
        } else if (prefix.isEmpty()) {
            e = document.createElementNS(url, element);
        } else if (url == null || url.isEmpty()) {
            e = document.createElement(prefix + ":" + element);
        } else {
            e = document.createElementNS(url, prefix + ":" + element);
        }
        // Attributes are a comma-separated list of name=value; entries without exactly one = are
        // skipped, so a value cannot contain =, and a missing key adds nothing.
        for (String att : xmlElementProperties.getProperty(element + ".attributes", "").split(",")) {
            String[] val = att.split("=");
            if (val.length == 2)
                e.setAttribute(val[0], val[1]);
        }
        return e;
    }

    /**
     * A null map is replaced by an empty one so that later containsKey lookups in createElement do
     * not fail.
     */
    public B2MMLChannelConfigurationObject initialize(Map<String, String> xmlNameSpaces) {
        xmlElementProperties = ConfigUtils.loadProperties(new Properties(), xmlElementMapping);
        if (xmlNameSpaces == null)
            xmlNameSpaces = new HashMap<String, String>();
        this.xmlNameSpaces = xmlNameSpaces;
        return this;
    }

    @Override
    public String getIdocType() {
        return idocType;
    }

    public B2MMLChannelConfigurationObject setIdocType(String idocType) {
        this.idocType = idocType;
        return this;
    }

    @Override
    public String getIdocFileNamePattern() {
        return idocFileNamePattern;
    }

    public B2MMLChannelConfigurationObject setIdocFileNamePattern(String idocFileNamePattern) {
        this.idocFileNamePattern = idocFileNamePattern;
        return this;
    }

    @Override
    public boolean getIdocRootElementIsGeneric() {
        return idocRootElementIsGeneric;
    }

    public B2MMLChannelConfigurationObject setIdocRootElementIsGeneric(boolean idocRootElementIsGeneric) {
        this.idocRootElementIsGeneric = idocRootElementIsGeneric;
        return this;
    }

    @Override
    public String getIdocPrefix() {
        return idocPrefix;
    }

    public B2MMLChannelConfigurationObject setIdocPrefix(String idocPrefix) {
        this.idocPrefix = idocPrefix;
        return this;
    }

    @Override
    public String getIdocSuffix() {
        return idocSuffix;
    }

    public B2MMLChannelConfigurationObject setIdocSuffix(String idocSuffix) {
        this.idocSuffix = idocSuffix;
        return this;
    }

    @Override
    public String getB2mmlFileNamePattern() {
        return b2mmlFileNamePattern;
    }

    public B2MMLChannelConfigurationObject setB2mmlFileNamePattern(String fileNamePattern) {
        b2mmlFileNamePattern = fileNamePattern;
        return this;
    }

    @Override
    public String getB2mmlTargetURI() {
        return b2mmlTargetURI;
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetURI(String targetURI) {
        b2mmlTargetURI = targetURI;
        return this;
    }

    @Override
    public String getB2mmlTargetUser() {
        return b2mmlTargetUser;
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetUser(String user) {
        b2mmlTargetUser = user;
        return this;
    }

    @Override
    public String getB2mmlTargetPassword() {
        return b2mmlTargetPassword == null ? "" : b2mmlTargetPassword.getDecryptedPassword();
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetPassword(Password password) {
        b2mmlTargetPassword = password;
        return this;
    }

    @Override
    public String getB2mmlTargetContentType() {
        // An unset or empty content type falls back to text/xml.
        return b2mmlTargetContentType == null || b2mmlTargetContentType.isEmpty() ? "text/xml" : b2mmlTargetContentType;
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetContentType(String contentType) {
        b2mmlTargetContentType = contentType;
        return this;
    }

    @Override
    public B2MMLChannelConfiguration.PostType getB2mmlTargetPostType() {
        if (b2mmlTargetPostType == null || b2mmlTargetPostType.isEmpty())
            return B2MMLChannelConfiguration.PostType.STREAM;
        // Any other text must match an enum name exactly, or valueOf throws
        // IllegalArgumentException.
        return B2MMLChannelConfiguration.PostType.valueOf(b2mmlTargetPostType);
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetPostType(B2MMLChannelConfiguration.PostType postType) {
        // A null post type is stored as an empty string, which reads back as STREAM.
        b2mmlTargetPostType = postType == null ? "" : postType.name();
        return this;
    }

    @Override
    public String getB2mmlTargetClientCertificateAlias() {
        return b2mmlTargetClientCertificateAlias;
    }

    public B2MMLChannelConfigurationObject setB2mmlTargetClientCertificateAlias(String certificateAlias) {
        b2mmlTargetClientCertificateAlias = certificateAlias;
        return this;
    }

    @Override
    public String getSoapResponseGenerator() {
        return soapResponseGenerator;
    }

    public B2MMLChannelConfigurationObject setSoapResponseGenerator(String responseGenerator) {
        soapResponseGenerator = responseGenerator;
        return this;
    }

    @Override
    public String getXmlElementMapping() {
        return xmlElementMapping;
    }

    public B2MMLChannelConfigurationObject setXmlElementMapping(String xmlElementMapping) {
        this.xmlElementMapping = xmlElementMapping;
        return this;
    }

    @Override
    public Map<String, String> getXmlNameSpaces() {
        // Stays null until initialize has run, since only initialize assigns this field.
        return xmlNameSpaces;
    }

    public B2MMLChannelConfigurationObject setWSDL(String wsdl) {
        this.wsdl = wsdl;
        return this;
    }

    @Override
    public String getWSDL() {
        return wsdl;
    }

    @Override
    public boolean b2mmlUseConverter() {
        return b2mmlUseConverter;
    }

    public B2MMLChannelConfigurationObject setB2mmlUseConverter(boolean useConverter) {
        b2mmlUseConverter = useConverter;
        return this;
    }

    @Override
    public String b2mmlTransform(String message) {
        // Parsed once and cached; edits made afterwards to the list from getB2mmlTransformations
        // take effect only after setB2MMLTransformations clears the cache.
        if (b2mmlTransformationPairs == null) {
            b2mmlTransformationPairs = new ArrayList<String[]>();
            for (String entry : getB2mmlTransformations()) {
                // Escaped equals signs are hidden as NUL characters so indexOf finds the first
                // real separator, then put back as \= in both parts; for example, a\=b=c gives the
                // pattern a\=b and the replacement c.
                entry = entry.replaceAll("\\\\=", "\0");
                int ix = entry.indexOf("=");
                // Entries with no separator, or with = as the first character (an empty pattern),
                // are dropped.
                if (ix > 0) {
                    b2mmlTransformationPairs.add(new String[] { entry.substring(0, ix).replace("\0", "\\="),
                            entry.substring(ix + 1).replace("\0", "\\=") });
                }
            }
        }
        // Pairs run in list order, each on the output of the previous one, and each replaces every
        // match.
        for (String[] pair : b2mmlTransformationPairs) {
            message = message.replaceAll(pair[0], pair[1]);
        }
        return message;
    }

    @Override
    public InputStream b2mmlTransform(InputStream in) throws IOException {
        // With no rules the original stream is returned unread.
        if (b2mmlTransformations == null || b2mmlTransformations.isEmpty())
            return in;
        // TODO: transform on stream level!
        ByteArrayOutputStream content = new ByteArrayOutputStream(32 * 1024);
        // The whole stream is read into memory, decoded and re-encoded as UTF-8; the input stream
        // is not closed here.
        byte[] buf = new byte[1024];
        int read = in.read(buf);
        while (read != -1) {
            content.write(buf, 0, read);
            read = in.read(buf);
        }
        String transformed = b2mmlTransform(content.toString("UTF-8"));
        return new ByteArrayInputStream(transformed.getBytes("UTF-8"));
    }

    public B2MMLChannelConfigurationObject setB2MMLTransformations(List<String> b2mmlTransformations) {
        this.b2mmlTransformations = b2mmlTransformations;
        b2mmlTransformationPairs = null;
        return this;
    }

    public List<String> getB2mmlTransformations() {
        if (b2mmlTransformations == null) {
            b2mmlTransformations = new ArrayList<String>();
        }
        return b2mmlTransformations;
    }

    @Override
    public String toString() {
        // Every channel returns the same fixed label, with no field values in it.
        return "<html><i>ChannelConfiguration";
    }

}
