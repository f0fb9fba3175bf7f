/*
 * Tests B2MMLChannelConfigurationEditor on the Swing widgets it builds. A channel is loaded with
 * setEditorValue, read back with getEditorValue and compared field by field through the fields
 * helper. The tests edit one widget directly to check change tracking, and toggle
 * getDialogComponent's editable flag.
 */
package com.peldato.b2mml.presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldato.b2mml.domain.B2MMLChannelConfiguration.PostType;
import com.peldato.b2mml.domain.B2MMLChannelConfigurationObject;
import com.peldato.util.text.Password;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class B2MMLChannelConfigurationEditorTest {

   /**
    * The getters are collected in one fixed order so that two channels compare getter by getter,
    * whatever equals the channel class defines. A getter added to the channel class must also be
    * added here to be checked.
    */
   static List<Object> fields(B2MMLChannelConfigurationObject c) {
      return Arrays.asList(c.getRules(), c.getIdocType(), c.getIdocFileNamePattern(), c.getIdocRootElementIsGeneric(),
            c.getIdocPrefix(), c.getIdocSuffix(), c.getB2mmlFileNamePattern(), c.getB2mmlTargetURI(), c.getB2mmlTargetUser(),
            c.getB2mmlTargetPassword(), c.getB2mmlTargetContentType(), c.getB2mmlTargetPostType(),
            c.getB2mmlTargetClientCertificateAlias(), c.b2mmlUseConverter(), c.getB2mmlTransformations(),
            c.getSoapResponseGenerator(), c.getXmlElementMapping(), c.getWSDL());
   }

   @Test
   void readsBackEveryFieldAndTracksEdits() {
      // Every field is set away from its default (converter off, STRING posting, a non-default
      // content type), so a field the editor fails to carry over shows up as a mismatch.
      B2MMLChannelConfigurationObject channel = new B2MMLChannelConfigurationObject()
            .setConverterRules(List.of("rule 1", "rule 2")).setIdocType("ORDERS05").setIdocFileNamePattern("*.idoc")
            .setIdocRootElementIsGeneric(true).setIdocPrefix("<pre>").setIdocSuffix("</pre>")
            .setB2mmlFileNamePattern("*.xml").setB2mmlTargetURI("http://localhost:8080/b2mml").setB2mmlTargetUser("user")
            .setB2mmlTargetPassword(new Password(Password.Encryption.AES, "secret")).setB2mmlTargetContentType("application/xml")
            .setB2mmlTargetPostType(PostType.STRING).setB2mmlTargetClientCertificateAlias("alias").setB2mmlUseConverter(false)
            .setB2MMLTransformations(List.of("a=b", "c=d")).setSoapResponseGenerator("generator")
            .setXmlElementMapping("Body.prefix=s").setWSDL("<definitions/>");
      B2MMLChannelConfigurationEditor editor = new B2MMLChannelConfigurationEditor();
      assertEquals(4, editor.getTabCount());
      assertEquals("Converter rules", editor.getTitleAt(0));

      editor.setEditorValue(channel);
      // Loading a value into the widgets must not count as a user change.
      assertFalse(editor.hasChanged());
      assertEquals(fields(channel), fields(editor.getEditorValue()));

      // The widget field is visible to this package. Changing it marks the editor changed and
      // reaches the channel that getEditorValue returns.
      editor.b2mmlTargetURI.setValue("http://localhost:8080/other");
      assertTrue(editor.hasChanged());
      assertEquals("http://localhost:8080/other", editor.getEditorValue().getB2mmlTargetURI());
   }

   @Test
   void showsTheUsageTemplateForAnEmptyMappingAndFollowsEditable() {
      B2MMLChannelConfigurationEditor editor = new B2MMLChannelConfigurationEditor();
      editor.setEditorValue(new B2MMLChannelConfigurationObject());
      assertFalse(editor.hasChanged());
      // An empty mapping is shown as a usage template starting with "# usage:\n". That text
      // becomes the mapping read back, and hasChanged still stays false.
      assertTrue(editor.getEditorValue().getXmlElementMapping().startsWith("# usage:\n"));

      // The editor is itself the dialog component, and a null parameter is accepted.
      assertSame(editor, editor.getDialogComponent(false, null));
      assertFalse(editor.converterConfiguration.isEditable());
      // The editable flag is applied on every call, not only the first, so a later call with true
      // makes the converter configuration editable again.
      editor.getDialogComponent(true, null);
      assertTrue(editor.converterConfiguration.isEditable());
   }
}
