/*
 * Unit tests for B2MMLChannelConfigurationObject, driven only through its chained setters and its
 * getters. They cover the defaults and fallbacks of the getters, the ordered text substitutions of
 * the transformation list on strings and on streams, and element creation from the
 * properties-style XML element mapping. Each test builds its own channel. In these tests
 * createElement is always called after initialize, which receives the map of namespace aliases
 * that mapping entries name through ".url".
 */
package com.peldato.b2mml.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldato.b2mml.domain.B2MMLChannelConfiguration.PostType;
import com.peldato.util.text.Password;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class B2MMLChannelConfigurationObjectTest {

    @Test
    void gettersApplyTheirDefaultsAndPostTypeRules() {
        B2MMLChannelConfigurationObject channel = new B2MMLChannelConfigurationObject();
        assertEquals("text/xml", channel.getB2mmlTargetContentType());
        // Setting an empty content type still reads back as "text/xml", so the getter falls back
        // to the default on an empty value as well as on an unset one.
        assertEquals("text/xml", channel.setB2mmlTargetContentType("").getB2mmlTargetContentType());
        // With no password set, the getter gives an empty string rather than null.
        assertEquals("", channel.getB2mmlTargetPassword());
        assertEquals(PostType.STREAM, channel.getB2mmlTargetPostType());
        assertTrue(channel.b2mmlUseConverter());
        assertTrue(channel.getRules().isEmpty());
        assertTrue(channel.getB2mmlTransformations().isEmpty());

        channel.setB2mmlTargetPassword(new Password(Password.Encryption.AES, "secret"));
        // The getter returns the plain text of the stored Password as a String, which is why it
        // compares equal to "secret".
        assertEquals("secret", channel.getB2mmlTargetPassword());
        assertEquals(PostType.STRING, channel.setB2mmlTargetPostType(PostType.STRING).getB2mmlTargetPostType());
        // The post type is held as a String in a field visible to this package. The test expects a
        // name that is no PostType constant to make the getter throw IllegalArgumentException
        // rather than fall back to STREAM.
        channel.b2mmlTargetPostType = "BYTES";
        assertThrows(IllegalArgumentException.class, channel::getB2mmlTargetPostType);
    }

    @Test
    void transformsStringsByTheRulesInOrder() {
        // In Java source "a\\=b=X" is a\=b=X, a rule whose escaped '=' makes "a=b" the text to
        // replace, with "X" put in its place. "=dropped" has an empty key and must leave the text
        // unchanged, and "no rule" does not occur in the input.
        B2MMLChannelConfigurationObject channel = new B2MMLChannelConfigurationObject()
                .setB2MMLTransformations(List.of("a\\=b=X", "no rule", "=dropped", "X=Z"));
        // The rules apply in list order and replace every occurrence: "a=b-a=b" becomes "X-X"
        // after the first rule, then "Z-Z" after "X=Z".
        assertEquals("Z-Z", channel.b2mmlTransform("a=b-a=b"));

        // The new list replaces the old one rather than adding to it; if the earlier rules were
        // kept, "a=b" would end up as "Z" instead of "a=c".
        channel.setB2MMLTransformations(List.of("b=c"));
        assertEquals("a=c", channel.b2mmlTransform("a=b"));
    }

    @Test
    void transformsStreamsOnlyWhenThereAreRules() throws Exception {
        B2MMLChannelConfigurationObject channel = new B2MMLChannelConfigurationObject();
        // The non-ASCII 'ä' checks that the stream is read and written as UTF-8; a single-byte
        // charset would break the comparison below.
        InputStream in = new ByteArrayInputStream("<ä/>".getBytes(StandardCharsets.UTF_8));
        // Without rules the same stream object comes back, unread.
        assertSame(in, channel.b2mmlTransform(in));

        channel.setB2MMLTransformations(List.of("ä=ö"));
        // The stream was not consumed by the call above, so the rule "ä=ö" still sees the whole
        // input here.
        assertEquals("<ö/>", new String(channel.b2mmlTransform(in).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void createsElementsFromTheMapping() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // A channel with no mapping accepts a null namespace map and creates a plain,
        // namespace-less element.
        Element plain = new B2MMLChannelConfigurationObject().initialize(null).createElement(document, "Body");
        assertEquals("Body", plain.getTagName());
        assertNull(plain.getNamespaceURI());

        // Mapping keys are the element name plus ".prefix", ".url" (an alias looked up in the map
        // given to initialize), ".rename" or ".attributes".
        B2MMLChannelConfigurationObject channel = new B2MMLChannelConfigurationObject()
                .setXmlElementMapping("Body.prefix=s\nBody.url=soap\nOld.rename=New\nNew.attributes=a=1,b=2,c\nBare.prefix=p\n")
                .initialize(Map.of("soap", B2MMLConfigConfiguration.XMLNS_SOAP_1_1_URI));
        Element body = channel.createElement(document, "Body");
        assertEquals("s:Body", body.getTagName());
        assertEquals(B2MMLConfigConfiguration.XMLNS_SOAP_1_1_URI, body.getNamespaceURI());

        // The attributes are declared under "New", so they are looked up by the renamed tag, not
        // by the name passed in.
        Element renamed = channel.createElement(document, "Old");
        assertEquals("New", renamed.getTagName());
        assertEquals("1", renamed.getAttribute("a"));
        assertEquals("2", renamed.getAttribute("b"));
        // The entry "c" has no '=' and yields no attribute, so only a and b are set.
        assertEquals(2, renamed.getAttributes().getLength());

        Element bare = channel.createElement(document, "Bare");
        assertEquals("p:Bare", bare.getTagName());
        // A prefix without a ".url" entry only changes the tag name and leaves the namespace null.
        assertNull(bare.getNamespaceURI());
    }
}
