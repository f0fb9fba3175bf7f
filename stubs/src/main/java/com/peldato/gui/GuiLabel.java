// Stand-in for the GUI toolkit's label: a Swing JLabel showing a resource text.
package com.peldato.gui;

import com.peldato.resource.ResourceString;

import javax.swing.JLabel;

public class GuiLabel extends JLabel {

   public GuiLabel(int resourceId) {
      super(new ResourceString(resourceId).toString());
   }
}
