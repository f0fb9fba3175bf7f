// Stand-in for the GUI toolkit's text field: a Swing JTextField.
package com.peldato.gui;

import com.peldato.gui.event.GuiActionListener;
import com.peldato.resource.ResourceString;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class GuiTextField extends JTextField {

   public static final String CHANGE_ACTION = "change";

   public void setValue(String value) {
      setText(value);
   }

   public String getValue() {
      return getText();
   }

   public void setToolTip(ResourceString text) {
      setToolTipText(text.toString());
   }

   /** Calls the listener on every change of the text. */
   public void createAddAction(String action, GuiActionListener listener) {
      addChangeAction(this, listener);
   }

   static void addChangeAction(JTextComponent component, GuiActionListener listener) {
      component.getDocument().addDocumentListener(new DocumentListener() {
         public void insertUpdate(DocumentEvent e) {
            listener.actionPerformed(component);
         }

         public void removeUpdate(DocumentEvent e) {
            listener.actionPerformed(component);
         }

         public void changedUpdate(DocumentEvent e) {
            listener.actionPerformed(component);
         }
      });
   }
}
