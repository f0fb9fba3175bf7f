/*
 * A tabbed editor for a B2MML channel configuration object. The constructor builds four tabs
 * (converter rules, IDoc settings, B2MML target settings, XML/SOAP settings) and hooks every
 * input's change action to one dirty flag. setEditorValue copies a value object into the widgets,
 * joining list fields into newline-terminated text and filling an empty element mapping with a
 * usage template, then clears the flag. getEditorValue builds a new object from the widgets and
 * splits the text areas back into lines. getDialogComponent returns the pane itself and sets
 * editability only on the converter rules area.
 */
package com.peldato.b2mml.presentation;

import com.peldato.b2mml.domain.B2MMLChannelConfiguration;
import com.peldato.b2mml.domain.B2MMLChannelConfigurationObject;
import com.peldato.config.domain.Parameter;
import com.peldato.config.presentation.editor.ParameterEditor;
import com.peldato.config.presentation.editor.ParameterEditorValue;
import com.peldato.gui.GuiCheckBox;
import com.peldato.gui.GuiComboBox;
import com.peldato.gui.GuiLabel;
import com.peldato.gui.GuiPasswordField;
import com.peldato.gui.GuiTextArea;
import com.peldato.gui.GuiTextField;
import com.peldato.gui.event.GuiActionListener;
import com.peldato.gui.layout.GuiFormLayout;
import com.peldato.gui.layout.GuiFormPanel;
import com.peldato.gui.layout.GuiTabbedPane;
import com.peldato.resource.ResourceString;
import com.peldato.resource.Resources;
import com.peldato.util.container.Value2StringPair;
import com.peldato.util.text.Password;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormSpecs;
import com.jgoodies.forms.layout.RowSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

public class B2MMLChannelConfigurationEditor extends GuiTabbedPane  
   implements ParameterEditor.Dialog, ParameterEditor.ScrollingDialog, ParameterEditorValue<B2MMLChannelConfigurationObject>, Resources.B2MML {

   
   /**
    * Dirty flag. Any input's change action sets it to true, and the end of setEditorValue resets
    * it to false. It is package-private, so other classes in the package can read or write it
    * directly.
    */
   boolean changed = false;
   
   /**
    * Converter rules, one per line. This is the only widget whose editability getDialogComponent
    * changes.
    */
   GuiTextArea converterConfiguration;
   
   GuiTextField idocType;
   GuiTextField idocFileNamePattern;
   GuiCheckBox idocRootElementIsGeneric;
   GuiTextArea idocPrefix;
   GuiTextArea idocSuffix;
   
   GuiTextField b2mmlFileNamePattern;
   GuiTextField b2mmlTargetURI;
   GuiTextField b2mmlTargetUser;
   GuiPasswordField b2mmlTargetPassword;
   GuiTextField b2mmlTargetContentType;
   GuiComboBox b2mmlTargetPostType;
   GuiTextField b2mmlTargetClientCertificateAlias;
   
   GuiCheckBox b2mmlUseConverter;
   GuiTextArea b2mmlTransformations;
   
   GuiTextField soapResponseGenerator;
   GuiTextArea xmlElementMapping;
   GuiTextArea wsdl;
   
   public B2MMLChannelConfigurationEditor() {

      // A single listener is shared by all inputs, so any edit marks the whole editor as changed.
      // There is no per-field tracking.
      GuiActionListener changeTrueListener = action -> setChanged(true);
      
      converterConfiguration = new GuiTextArea();
      converterConfiguration.createAddAction(GuiTextArea.CHANGE_ACTION, changeTrueListener);
      addTab(new ResourceString(96902), converterConfiguration);
      
      idocType = new GuiTextField();
      idocType.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      idocFileNamePattern = new GuiTextField();
      idocFileNamePattern.setToolTip(new ResourceString(96924));
      idocFileNamePattern.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      idocRootElementIsGeneric = new GuiCheckBox(96958);
      idocRootElementIsGeneric.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      idocPrefix = new GuiTextArea();
      idocPrefix.createAddAction(GuiTextArea.CHANGE_ACTION, changeTrueListener);
      idocSuffix = new GuiTextArea();
      idocSuffix.createAddAction(GuiTextArea.CHANGE_ACTION, changeTrueListener);
      
      // Two columns: labels at default width, and inputs at least 80dlu wide that take extra
      // width. Three default-height rows hold the single-line fields; the two growing rows split
      // spare height between the prefix and suffix areas. xy takes zero-based column and row here,
      // as the indices 0..1 and 0..4 match these two columns and five rows.
      GuiFormPanel idocTab =  new GuiFormPanel(new GuiFormLayout()
            .addColumns(new ColumnSpec[]{FormSpecs.DEFAULT_COLSPEC, ColumnSpec.decode("80dlu:grow")})
            .addRows(new RowSpec[]{FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC})
            .addRows(new RowSpec[]{RowSpec.decode("default:grow"), RowSpec.decode("default:grow")})
            .finishLayout());
      idocTab.add(new GuiLabel(96903), idocTab.xy(0,0));
      idocTab.add(idocType, idocTab.xy(1,0));
      idocTab.add(new GuiLabel(96905), idocTab.xy(0,1));
      idocTab.add(idocFileNamePattern, idocTab.xy(1,1));
      idocTab.add(new GuiLabel(96957), idocTab.xy(0,2));
      idocTab.add(idocRootElementIsGeneric, idocTab.xy(1,2));
      // Labels beside growing text areas are pinned to the top-left so they line up with the first
      // text line. The area itself uses "fill" so it stretches over its growing row.
      idocTab.add(new GuiLabel(96906), idocTab.xy(0,3, "left", "top"));
      idocTab.add(idocPrefix, idocTab.xy(1,3, "default", "fill"));
      idocTab.add(new GuiLabel(96907), idocTab.xy(0,4, "left", "top"));
      idocTab.add(idocSuffix, idocTab.xy(1,4,"default", "fill"));
      addTab(new ResourceString(96904), idocTab);

      
      b2mmlFileNamePattern = new GuiTextField();
      b2mmlFileNamePattern.setToolTip(new ResourceString(96923));
      b2mmlFileNamePattern.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTargetURI = new GuiTextField();
      b2mmlTargetURI.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTargetUser = new GuiTextField();
      b2mmlTargetUser.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTargetPassword = new GuiPasswordField();
      b2mmlTargetPassword.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTargetContentType = new GuiTextField();
      b2mmlTargetContentType.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      // The combo is filled with exactly two entries, STREAM and STRING. Each entry uses the
      // PostType constant as both value and display, and getEditorValue casts the selected value
      // back to PostType.
      b2mmlTargetPostType = new GuiComboBox();
      b2mmlTargetPostType.getModel().addValue(new Value2StringPair(B2MMLChannelConfiguration.PostType.STREAM, B2MMLChannelConfiguration.PostType.STREAM));
      b2mmlTargetPostType.getModel().addValue(new Value2StringPair(B2MMLChannelConfiguration.PostType.STRING, B2MMLChannelConfiguration.PostType.STRING));
      b2mmlTargetPostType.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTargetClientCertificateAlias = new GuiTextField();
      b2mmlTargetClientCertificateAlias.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      
      b2mmlUseConverter = new GuiCheckBox(103988);
      b2mmlUseConverter.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      b2mmlTransformations = new GuiTextArea();
      b2mmlTransformations.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);


      // Nine rows (indices 0..8). The first seven default-height rows hold the label and field
      // pairs, row 7 holds the converter checkbox, and only row 8 grows, so the transformations
      // area gets all spare height.
      GuiFormPanel b2mmlTab =  new GuiFormPanel(new GuiFormLayout()
            .addColumns(new ColumnSpec[]{FormSpecs.DEFAULT_COLSPEC, ColumnSpec.decode("80dlu:grow")})
            .addRows(new RowSpec[]{FormSpecs.DEFAULT_ROWSPEC})
            .addRows(new RowSpec[]{FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC,
                  FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC, FormSpecs.DEFAULT_ROWSPEC})
            .addRows(new RowSpec[]{FormSpecs.DEFAULT_ROWSPEC, RowSpec.decode("default:grow")})
            .finishLayout());
      b2mmlTab.add(new GuiLabel(96909), b2mmlTab.xy(0,0));
      b2mmlTab.add(b2mmlFileNamePattern, b2mmlTab.xy(1,0));
      b2mmlTab.add(new GuiLabel(96910), b2mmlTab.xy(0,1));
      b2mmlTab.add(b2mmlTargetURI, b2mmlTab.xy(1,1));
      b2mmlTab.add(new GuiLabel(96911), b2mmlTab.xy(0,2));
      b2mmlTab.add(b2mmlTargetUser, b2mmlTab.xy(1,2));
      b2mmlTab.add(new GuiLabel(96912), b2mmlTab.xy(0,3));
      b2mmlTab.add(b2mmlTargetPassword, b2mmlTab.xy(1,3));
      b2mmlTab.add(new GuiLabel(104442), b2mmlTab.xy(0,4));
      b2mmlTab.add(b2mmlTargetContentType, b2mmlTab.xy(1,4));
      b2mmlTab.add(new GuiLabel(104484), b2mmlTab.xy(0,5));
      b2mmlTab.add(b2mmlTargetPostType, b2mmlTab.xy(1,5));
      b2mmlTab.add(new GuiLabel(96913), b2mmlTab.xy(0,6));
      b2mmlTab.add(b2mmlTargetClientCertificateAlias, b2mmlTab.xy(1,6));
      // No label goes in column 0 for this checkbox; its text comes from its own resource id.
      b2mmlTab.add(b2mmlUseConverter, b2mmlTab.xy(1,7));
      b2mmlTab.add(new GuiLabel(103989), b2mmlTab.xy(0,8,"left", "top"));
      b2mmlTab.add(b2mmlTransformations, b2mmlTab.xy(1,8, "default", "fill"));
      addTab(new ResourceString(96908), b2mmlTab);

      
      soapResponseGenerator = new GuiTextField();
      soapResponseGenerator.createAddAction(GuiTextField.CHANGE_ACTION, changeTrueListener);
      xmlElementMapping = new GuiTextArea();
      xmlElementMapping.createAddAction(GuiTextArea.CHANGE_ACTION, changeTrueListener);
      wsdl = new GuiTextArea();
      wsdl.createAddAction(GuiTextArea.CHANGE_ACTION, changeTrueListener);

      // One default row for the generator field, then two growing rows that share spare height
      // between the element mapping and the WSDL areas.
      GuiFormPanel xmlsoapTab =  new GuiFormPanel(new GuiFormLayout()
            .addColumns(new ColumnSpec[]{FormSpecs.DEFAULT_COLSPEC, ColumnSpec.decode("80dlu:grow")})
            .addRows(new RowSpec[]{FormSpecs.DEFAULT_ROWSPEC, RowSpec.decode("default:grow"), RowSpec.decode("default:grow")})
            .finishLayout());
      xmlsoapTab.add(new GuiLabel(96915), xmlsoapTab.xy(0,0));
      xmlsoapTab.add(soapResponseGenerator, xmlsoapTab.xy(1,0));
      xmlsoapTab.add(new GuiLabel(96916), xmlsoapTab.xy(0,1, "left", "top"));
      xmlsoapTab.add(xmlElementMapping, xmlsoapTab.xy(1,1, "default", "fill"));
      xmlsoapTab.add(new GuiLabel(96922), xmlsoapTab.xy(0,2, "left", "top"));
      xmlsoapTab.add(wsdl, xmlsoapTab.xy(1,2, "default", "fill"));
      addTab(new ResourceString(96914), xmlsoapTab);
      
   }
   
   @Override
   public void setEditorValue(B2MMLChannelConfigurationObject value) {
      // Each rule is followed by "\n", so ["a","b"] shows as "a\nb\n" and an empty list shows as
      // "". The lines helper reverses this in getEditorValue.
      StringBuilder rules = new StringBuilder();
      
      for (String line : value.getRules()) {
         rules.append(line).append("\n");
      }
      converterConfiguration.setValue(rules.toString());
      idocType.setValue(value.getIdocType());
      idocFileNamePattern.setValue(value.getIdocFileNamePattern());
      idocRootElementIsGeneric.setValue(value.getIdocRootElementIsGeneric());
      idocPrefix.setValue(value.getIdocPrefix());
      idocSuffix.setValue(value.getIdocSuffix());
      
      b2mmlFileNamePattern.setValue(value.getB2mmlFileNamePattern());
      b2mmlTargetURI.setValue(value.getB2mmlTargetURI());
      b2mmlTargetUser.setValue(value.getB2mmlTargetUser());
      // The stored password string is wrapped in a Password tagged with Encryption.AES before it
      // is shown. getEditorValue passes the field's getValue result straight to the setter.
      b2mmlTargetPassword.setValue(new Password(Password.Encryption.AES, value.getB2mmlTargetPassword()));
      b2mmlTargetContentType.setValue(value.getB2mmlTargetContentType());
      b2mmlTargetPostType.setSelectedValue(value.getB2mmlTargetPostType());
      b2mmlTargetClientCertificateAlias.setValue(value.getB2mmlTargetClientCertificateAlias());

      b2mmlUseConverter.setSelected(value.b2mmlUseConverter());
      StringBuilder transformations = new StringBuilder();
      for (String line : value.getB2mmlTransformations()) {
         transformations.append(line).append("\n");
      }
      b2mmlTransformations.setValue(transformations.toString());
      
      soapResponseGenerator.setValue(value.getSoapResponseGenerator());
      xmlElementMapping.setValue(value.getXmlElementMapping());
      // When no mapping is stored, a comment template fills the area. Since the template is then
      // real text, getEditorValue returns it rather than an empty string unless the user clears
      // it.
      if (xmlElementMapping.getValue().isEmpty()) {
         xmlElementMapping.setValue("# usage:\n# ELEMENT.prefix=ns\n# ELEMENT.url=ns\n# ELEMENT.url=http://ns.example\n");
      }
      wsdl.setValue(value.getWSDL());
      
      // This reset runs last, so that any change actions fired by the setValue calls above do not
      // leave a freshly loaded editor marked as changed.
      setChanged(false);
   }
   @Override
   public B2MMLChannelConfigurationObject getEditorValue() {
      // A new object is created on each call. Any property not set below keeps whatever default
      // the object's constructor gives it.
      B2MMLChannelConfigurationObject value = new B2MMLChannelConfigurationObject();
      
      // String.split drops trailing empty strings, which undoes the trailing "\n" added in
      // setEditorValue: ["a","b"] becomes "a\nb\n" and then ["a","b"] again. Blank lines in the
      // middle stay as "" entries. An empty text area gives an empty list.
      value.setConverterRules(lines(converterConfiguration));
      value.setIdocType(idocType.getValue());
      value.setIdocFileNamePattern(idocFileNamePattern.getValue());
      value.setIdocRootElementIsGeneric(idocRootElementIsGeneric.getValue());
      value.setIdocPrefix(idocPrefix.getValue());
      value.setIdocSuffix(idocSuffix.getValue());

      value.setB2mmlFileNamePattern(b2mmlFileNamePattern.getValue());
      value.setB2mmlTargetURI(b2mmlTargetURI.getValue());
      value.setB2mmlTargetUser(b2mmlTargetUser.getValue());
      value.setB2mmlTargetPassword(b2mmlTargetPassword.getValue());
      value.setB2mmlTargetContentType(b2mmlTargetContentType.getValue());
      // The selected value is one of the two PostType constants added in the constructor, which
      // makes the cast match the model's contents.
      value.setB2mmlTargetPostType((B2MMLChannelConfiguration.PostType)b2mmlTargetPostType.getValue());
      value.setB2mmlTargetClientCertificateAlias(b2mmlTargetClientCertificateAlias.getValue());
      value.setB2mmlUseConverter(b2mmlUseConverter.isSelected());
      value.setB2MMLTransformations(lines(b2mmlTransformations));

      value.setSoapResponseGenerator(soapResponseGenerator.getValue());
      value.setXmlElementMapping(xmlElementMapping.getValue());
      value.setWSDL(wsdl.getValue());
      
      return value;
   }
   /**
    * Empty text gives a new, growable ArrayList. Non-empty text gives the fixed-size list from
    * Arrays.asList, so callers cannot add to or remove from it. A text area holding only "\n" also
    * yields an empty list, since split drops every trailing empty string. Carriage returns are not
    * stripped: "a\r\nb" gives ["a\r","b"].
    */
   static List<String> lines(GuiTextArea area) {
      String text = area.getValue();
      return text.isEmpty() ? new ArrayList<String>() : Arrays.asList(text.split("\n"));
   }
   /**
    * The shared change listener calls this with true, and setEditorValue calls it with false once
    * loading is done.
    */
   public void setChanged(boolean changed) {
      this.changed = changed;
   }
   /**
    * Reports whether any input fired a change action since the last setEditorValue or
    * setChanged(false).
    */
   public boolean hasChanged() {
      return changed;
   }
   /**
    * The editable argument applies only to the converter rules area; the other inputs are left as
    * they are. The parameter argument is not used, and the pane itself is returned as the dialog
    * content.
    */
   public JComponent getDialogComponent(boolean editable, Parameter parameter) {
      converterConfiguration.setEditable(editable);
      return this;
   }
}
