// Stand-in for the GUI toolkit's check box: a Swing JCheckBox labelled by a resource text.
package com.peldato.gui;

import com.peldato.gui.event.GuiActionListener;
import com.peldato.resource.ResourceString;

import javax.swing.JCheckBox;

public class GuiCheckBox extends JCheckBox {

   public GuiCheckBox(int resourceId) {
      super(new ResourceString(resourceId).toString());
   }

   public void setValue(boolean value) {
      setSelected(value);
   }

   public boolean getValue() {
      return isSelected();
   }

   /** Calls the listener on every change of the selection. */
   public void createAddAction(String action, GuiActionListener listener) {
      addItemListener(e -> listener.actionPerformed(this));
   }
}
