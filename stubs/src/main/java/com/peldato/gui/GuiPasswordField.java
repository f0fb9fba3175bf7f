// Stand-in for the GUI toolkit's password field: a Swing JPasswordField holding a Password.
package com.peldato.gui;

import com.peldato.gui.event.GuiActionListener;
import com.peldato.util.text.Password;

import javax.swing.JPasswordField;

public class GuiPasswordField extends JPasswordField {

   public void setValue(Password value) {
      setText(value.getDecryptedPassword());
   }

   public Password getValue() {
      return new Password(Password.Encryption.AES, new String(getPassword()));
   }

   /** Calls the listener on every change of the text. */
   public void createAddAction(String action, GuiActionListener listener) {
      GuiTextField.addChangeAction(this, listener);
   }
}
