/*
 * Sets up the application-server configuration for B2MML: a set of keyed values under the
 * ApplicationServer.b2mml prefix, all stored along the POOL dimension. The constructor registers
 * the Keys, and then initializeValues fills in defaults for missing values and saves them. The
 * defaults are SOAP namespace entries, an IDoc number format, converter templates read from the
 * resources that MetaInfServices.lines lists for B2MMLConverterTemplate, the SOAP envelope
 * switched on and a timeout of 15. The channels key is given the channel object type so each
 * channel is handled as a B2MMLChannelConfigurationObject.
 */
package com.peldato.b2mml.domain;

import com.peldato.config.domain.AbstractConfiguration;
import com.peldato.config.domain.ConfigDimension;
import com.peldato.config.domain.ConfigFramework;
import com.peldato.config.domain.ConfigValueKey;
import com.peldato.config.domain.DimensionPath;
import com.peldato.config.domain.DimensionSet;
import com.peldato.config.domain.DimensionValue;
import com.peldato.config.domain.ItacConfigException;
import com.peldato.config.domain.Parameter;
import com.peldato.config.domain.ParameterObjectProperties;
import com.peldato.erp.b2mml.domain.B2MMLConverterTemplate;
import com.peldato.util.security.KeyStoreWrapper;
import com.peldato.util.system.MetaInfServices;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class B2MMLConfigConfiguration extends AbstractConfiguration {

    public static final String XMLNS_SOAP = "soap";
    public static final String XMLNS_SOAP_1_1_URI = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XMLNS_SOAP_1_2_URI = "http://www.w3.org/2003/05/soap-envelope";

    public static final String B2MML_PREFIX = "ApplicationServer.b2mml";

    /**
     * The one dimension path returned by createDimensionPath for every key.
     */
    public static final DimensionPath DIM_PATH = new DimensionPath(new DimensionSet[] { POOL });

    public static enum Keys {
        @ConfigValueKey(type = Map.class, meta = B2MMLChannelConfigurationObject.class, description = "name -> channel")
        channels,
        @ConfigValueKey(type = Map.class, meta = String.class, description = "xmlns -> URI")
        xmlNameSpaces,
        @ConfigValueKey(type = String.class, description = "0000000")
        idocNumFormat,
        @ConfigValueKey(type = KeyStoreWrapper.class)
        clientCertificates,
        @ConfigValueKey(type = Map.class, meta = StringBuilder.class, description = "converter templates")
        converterTemplates,
        @ConfigValueKey(type = Boolean.class, meta = StringBuilder.class, description = "soap Envelope")
        soapEnvelope,
        @ConfigValueKey(type = Integer.class, description = "timeout")
        timeOut,
    }

    /**
     * The keys must be registered before initializeValues, which loads and sets values by those
     * keys.
     */
    public B2MMLConfigConfiguration(ConfigFramework configFramework) throws ItacConfigException {
        super(configFramework, new DimensionValue(ConfigDimension.APPTYPE, "ApplicationServer"));
        initializeParameters(B2MML_PREFIX, Keys.values());
        initializeValues();
    }

    void initializeValues() throws ItacConfigException {
        Map<String, String> xmlns = (Map) loadValue(Keys.xmlNameSpaces, new HashMap());
        // The three SOAP entries are added only when the short name soap is absent; if soap
        // already exists, missing soap-1.1 or soap-1.2 entries are not added.
        if (!xmlns.containsKey(XMLNS_SOAP)) {
            xmlns.put(XMLNS_SOAP, XMLNS_SOAP_1_1_URI);
            xmlns.put(XMLNS_SOAP + "-1.1", XMLNS_SOAP_1_1_URI);
            xmlns.put(XMLNS_SOAP + "-1.2", XMLNS_SOAP_1_2_URI);
            setValue(Keys.xmlNameSpaces, xmlns);
        }

        {
            String idocNumFormat = (String) loadValue(Keys.idocNumFormat);
            if (idocNumFormat == null || idocNumFormat.isEmpty()) {
                setValue(Keys.idocNumFormat, "0000000");
            }
        }

        Map<String, StringBuilder> converterTemplates = (Map) loadValue(Keys.converterTemplates, new HashMap());
        // A template is added only when its resource has content and its name is not yet stored,
        // so a stored template of the same name is never overwritten.
        for (String t : MetaInfServices.lines(B2MMLConverterTemplate.class)) {
            StringBuilder template = loadResource(t);
            if (template.length() > 0 && !converterTemplates.containsKey(t)) {
                converterTemplates.put(t, template);
                setValue(Keys.converterTemplates, converterTemplates);
            }
        }

        // These defaults apply only when no value is stored, so a stored false or a different
        // timeout is kept.
        if (loadValue(Keys.soapEnvelope) == null) {
            setValue(Keys.soapEnvelope, true);
        }
        if (loadValue(Keys.timeOut) == null) {
            setValue(Keys.timeOut, 15);
        }

        // Saves once after all defaults are filled in, even when none was needed.
        saveValues();
    }

    /**
     * Decodes with the platform default charset and ends every line with "\n". Failures are not
     * thrown; a resource that is missing or cannot be read gives an empty result, which is skipped.
     */
    StringBuilder loadResource(String resourceName) {
        StringBuilder sb = new StringBuilder();
        // getResourceAsStream resolves the name relative to this class's package unless it starts
        // with /.
        try (BufferedReader sr = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(resourceName)))) {
            String line = sr.readLine();
            while (line != null) {
                sb.append(line + "\n");
                line = sr.readLine();
            }
        } catch (Exception e) {
            // Clears partial content, so a failure partway through also yields an empty result
            // rather than a truncated template.
            sb.setLength(0);
        }
        return sb;
    }

    @Override
    protected Parameter createParameter(Enum key, ConfigValueKey configKey, String path, String label, Class clazz) {
        Parameter p = super.createParameter(key, configKey, path, label, clazz);
        // Only the channels map gets object properties naming the channel class; all other keys
        // keep the default parameter.
        if (key == Keys.channels) {
            p.setProperties(new ParameterObjectProperties(B2MMLChannelConfigurationObject.class));
        }
        return p;
    }

    protected DimensionPath createDimensionPath(Enum key, ConfigValueKey configKey) {
        return DIM_PATH;
    }


}
