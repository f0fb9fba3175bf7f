/*
 * Runs the host's side of a channel edit end to end: it prints every setting, then follows the
 * channels parameter to its object class and that class's ConfigObjectEditor annotation to create
 * the editor by reflection. It shows the editor in a modal confirm dialog and, only on OK with
 * changes, puts the edited channel into the channels map and saves it. Finally it reads the map
 * back to print the stored channel.
 */
package com.peldato.b2mml.example;

import com.peldato.b2mml.domain.B2MMLChannelConfiguration;
import com.peldato.b2mml.domain.B2MMLChannelConfigurationObject;
import com.peldato.b2mml.domain.B2MMLConfigConfiguration;
import com.peldato.b2mml.domain.B2MMLConfigConfiguration.Keys;
import com.peldato.config.domain.ConfigFramework;
import com.peldato.config.domain.ConfigObjectEditor;
import com.peldato.config.domain.Parameter;
import com.peldato.config.presentation.editor.ParameterEditor;
import com.peldato.config.presentation.editor.ParameterEditorValue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Does the host's part, on the in-memory framework of stubs/: loads the settings, opens the editor of
 * one channel (named by the first argument, "channel" by default) and saves it back.
 */
public class HostExample {

   public static void main(String[] args) throws Exception {
      String name = args.length > 0 ? args[0] : "channel";
      B2MMLConfigConfiguration config = new B2MMLConfigConfiguration(new ConfigFramework());
      // Printing happens after construction, so keys never saved show their seeded defaults.
      for (Keys key : Keys.values()) {
         System.out.println(key + " = " + config.loadValue(key));
      }

      Parameter parameter = config.getParameter(Keys.channels);
      Class<?> objectClass = parameter.getProperties().getObjectClass();
      // getAnnotation gives null when the class carries no ConfigObjectEditor, which would fail
      // here with a NullPointerException.
      String editorClass = objectClass.getAnnotation(ConfigObjectEditor.class).name();
      // The editor class needs a no-argument constructor that this class can call.
      Object editor = Class.forName(editorClass).getDeclaredConstructor().newInstance();
      ParameterEditorValue<B2MMLChannelConfigurationObject> editorValue = (ParameterEditorValue) editor;
      // One editor object serves both roles, so it must implement ParameterEditorValue and
      // ParameterEditor.Dialog, or a ClassCastException follows.
      ParameterEditor.Dialog dialog = (ParameterEditor.Dialog) editor;
      // Editing always starts from a new default channel, so a stored channel of the same name is
      // replaced, not edited.
      editorValue.setEditorValue(new B2MMLChannelConfigurationObject());
      JComponent component = dialog.getDialogComponent(true, parameter);
      // ScrollingDialog is a marker: an editor implementing it is wrapped in a scroll pane before
      // it is shown.
      if (editor instanceof ParameterEditor.ScrollingDialog) {
         component = new JScrollPane(component);
      }
      // The call blocks until the dialog closes; closing the window returns CLOSED_OPTION, which
      // is treated like Cancel.
      int answer = JOptionPane.showConfirmDialog(null, component, name, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

      if (answer == JOptionPane.OK_OPTION && dialog.hasChanged()) {
         // The default empty map covers the first save, when no channels are stored yet.
         Map<String, Object> channels = (Map) config.loadValue(Keys.channels, new HashMap());
         channels.put(name, editorValue.getEditorValue());
         config.setValue(Keys.channels, channels);
         // saveValues writes the held values to the framework, so the lookup below reads the
         // stored map.
         config.saveValues();

         B2MMLChannelConfiguration saved = (B2MMLChannelConfiguration) ((Map) config.loadValue(Keys.channels)).get(name);
         System.out.println("saved " + name + ": IDoc type " + saved.getIdocType() + ", target URI " + saved.getB2mmlTargetURI()
               + ", content type " + saved.getB2mmlTargetContentType() + ", post type " + saved.getB2mmlTargetPostType());
      } else {
         System.out.println("nothing saved");
      }
   }
}
