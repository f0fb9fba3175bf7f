// Stand-in for the GUI toolkit's combo box: a Swing JComboBox of value and text pairs.
package com.peldato.gui;

import com.peldato.gui.event.GuiActionListener;
import com.peldato.util.container.Value2StringPair;

import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class GuiComboBox extends JComboBox<Value2StringPair> {

   public static class Model extends DefaultComboBoxModel<Value2StringPair> {
      public void addValue(Value2StringPair pair) {
         addElement(pair);
      }
   }

   public GuiComboBox() {
      super(new Model());
   }

   @Override
   public Model getModel() {
      return (Model) super.getModel();
   }

   /** Selects the pair holding the value; none when no pair holds it. */
   public void setSelectedValue(Object value) {
      int index = -1;
      for (int i = 0; i < getItemCount(); i++) {
         if (Objects.equals(getItemAt(i).getValue(), value))
            index = i;
      }
      setSelectedIndex(index);
   }

   /** The value of the selected pair, or null. */
   public Object getValue() {
      Value2StringPair selected = (Value2StringPair) getSelectedItem();
      return selected == null ? null : selected.getValue();
   }

   /** Calls the listener on every change of the selection. */
   public void createAddAction(String action, GuiActionListener listener) {
      addActionListener(e -> listener.actionPerformed(this));
   }
}
