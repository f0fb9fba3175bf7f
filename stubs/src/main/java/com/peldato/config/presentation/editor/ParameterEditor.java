// Stand-in for the configuration framework's settings editor: the kinds of parameter editor it shows.
package com.peldato.config.presentation.editor;

import com.peldato.config.domain.Parameter;

import javax.swing.JComponent;

public interface ParameterEditor {

   /** An editor shown as a component in a dialog. */
   interface Dialog {
      JComponent getDialogComponent(boolean editable, Parameter parameter);

      boolean hasChanged();
   }

   /** A dialog editor that the host shows inside a scroll pane. */
   interface ScrollingDialog {
   }
}
