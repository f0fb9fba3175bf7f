// Stand-in for the GUI toolkit's form panel: a Swing JPanel on a GuiFormLayout, addressed by 0-based cells.
package com.peldato.gui.layout;

import com.jgoodies.forms.layout.CellConstraints;

import javax.swing.JPanel;

public class GuiFormPanel extends JPanel {

   public GuiFormPanel(GuiFormLayout layout) {
      super(layout.layout);
   }

   public CellConstraints xy(int column, int row) {
      return new CellConstraints().xy(column + 1, row + 1);
   }

   /** The alignments are JGoodies names such as "left", "top", "fill" and "default". */
   public CellConstraints xy(int column, int row, String horizontal, String vertical) {
      return new CellConstraints().xy(column + 1, row + 1, horizontal + ", " + vertical);
   }
}
