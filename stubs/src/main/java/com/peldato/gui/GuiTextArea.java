// Stand-in for the GUI toolkit's text area: a Swing JTextArea.
package com.peldato.gui;

import com.peldato.gui.event.GuiActionListener;

import javax.swing.JTextArea;

public class GuiTextArea extends JTextArea {

   public static final String CHANGE_ACTION = GuiTextField.CHANGE_ACTION;

   public GuiTextArea() {
      super(4, 40);
   }

   public void setValue(String value) {
      setText(value);
   }

   public String getValue() {
      return getText();
   }

   /** Calls the listener on every change of the text. */
   public void createAddAction(String action, GuiActionListener listener) {
      GuiTextField.addChangeAction(this, listener);
   }
}
