// Stand-in for the GUI toolkit's action listener: told which widget an action came from.
package com.peldato.gui.event;

public interface GuiActionListener {
   void actionPerformed(Object source);
}
