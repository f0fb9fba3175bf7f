// Stand-in for the configuration framework's settings editor: an editor that takes and gives a value.
package com.peldato.config.presentation.editor;

public interface ParameterEditorValue<T> {
   void setEditorValue(T value);

   T getEditorValue();
}
