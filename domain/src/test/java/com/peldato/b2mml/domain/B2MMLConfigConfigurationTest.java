/*
 * Tests B2MMLConfigConfiguration on an in-memory ConfigFramework. The first test checks that the
 * constructor registers one parameter per Keys constant and seeds the default values. The second
 * test shares one framework between two instances: values set and saved through the first must be
 * what the second loads, so construction may seed defaults but must not overwrite stored values.
 */
package com.peldato.b2mml.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.peldato.b2mml.domain.B2MMLConfigConfiguration.Keys;
import com.peldato.config.domain.ConfigFramework;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class B2MMLConfigConfigurationTest {

    @Test
    void registersTheKeysOnThePoolPathAndSeedsTheDefaults() throws Exception {
        B2MMLConfigConfiguration config = new B2MMLConfigConfiguration(new ConfigFramework());

        for (Keys key : Keys.values()) {
            // Every parameter path is the prefix "ApplicationServer.b2mml" joined by '.' to the
            // key's enum name, so renaming a constant moves its stored value.
            assertEquals("ApplicationServer.b2mml." + key.name(), config.getParameter(key).getPath());
            // assertSame requires every key to share the one DIM_PATH instance, not an equal copy.
            assertSame(B2MMLConfigConfiguration.DIM_PATH, config.getParameter(key).getDimensionPath());
        }
        assertSame(B2MMLChannelConfigurationObject.class,
                config.getParameter(Keys.channels).getProperties().getObjectClass());

        // "soap" and "soap-1.1" both map to the SOAP 1.1 URI, so either alias can be used in a
        // channel's mapping.
        assertEquals(Map.of("soap", B2MMLConfigConfiguration.XMLNS_SOAP_1_1_URI,
                "soap-1.1", B2MMLConfigConfiguration.XMLNS_SOAP_1_1_URI,
                "soap-1.2", B2MMLConfigConfiguration.XMLNS_SOAP_1_2_URI), config.loadValue(Keys.xmlNameSpaces));
        assertEquals("0000000", config.loadValue(Keys.idocNumFormat));
        // The empty template is left out.
        Map<String, StringBuilder> templates = (Map) config.loadValue(Keys.converterTemplates);
        // Template keys are class-path resource paths, and the text is kept including its trailing
        // newline.
        assertEquals("[/templates/test-template.xml]", templates.keySet().toString());
        assertEquals("<template/>\n", templates.get("/templates/test-template.xml").toString());
        assertEquals(true, config.loadValue(Keys.soapEnvelope));
        // assertEquals with an int literal boxes it to Integer, so the stored time-out must be an
        // Integer; a Long 15 would fail here.
        assertEquals(15, config.loadValue(Keys.timeOut));
    }

    @Test
    void keepsStoredValuesOnTheNextStart() throws Exception {
        // Both instances below use this one framework, which is what lets the second see the
        // first's saved values.
        ConfigFramework framework = new ConfigFramework();
        B2MMLConfigConfiguration first = new B2MMLConfigConfiguration(framework);
        first.setValue(Keys.xmlNameSpaces, new HashMap(Map.of("soap", "urn:own")));
        first.setValue(Keys.idocNumFormat, "00");
        first.setValue(Keys.converterTemplates, new HashMap(Map.of("/templates/test-template.xml", new StringBuilder("edited"))));
        first.setValue(Keys.timeOut, 30);
        // Until saveValues runs, set values are only held by the instance, and the second instance
        // would not see them.
        first.saveValues();

        B2MMLConfigConfiguration second = new B2MMLConfigConfiguration(framework);

        assertEquals(Map.of("soap", "urn:own"), second.loadValue(Keys.xmlNameSpaces));
        assertEquals("00", second.loadValue(Keys.idocNumFormat));
        Map<String, StringBuilder> templates = (Map) second.loadValue(Keys.converterTemplates);
        // The edited template survives the restart, so seeding does not re-read the template
        // resource over a stored value.
        assertEquals("edited", templates.get("/templates/test-template.xml").toString());
        assertEquals(30, second.loadValue(Keys.timeOut));
    }
}
