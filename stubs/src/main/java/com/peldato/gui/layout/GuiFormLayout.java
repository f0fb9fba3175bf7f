// Stand-in for the GUI toolkit's form layout: builds a JGoodies FormLayout column by column and row by row.
package com.peldato.gui.layout;

import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

public class GuiFormLayout {

   final FormLayout layout = new FormLayout();

   public GuiFormLayout addColumns(ColumnSpec[] columns) {
      for (ColumnSpec column : columns)
         layout.appendColumn(column);
      return this;
   }

   public GuiFormLayout addRows(RowSpec[] rows) {
      for (RowSpec row : rows)
         layout.appendRow(row);
      return this;
   }

   /** Ends the building; the layout is complete as it stands. */
   public GuiFormLayout finishLayout() {
      return this;
   }
}
