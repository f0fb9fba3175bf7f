// Stand-in for the GUI toolkit's tabbed pane: a Swing JTabbedPane with resource text titles.
package com.peldato.gui.layout;

import com.peldato.resource.ResourceString;

import java.awt.Component;

import javax.swing.JTabbedPane;

public class GuiTabbedPane extends JTabbedPane {

   public void addTab(ResourceString title, Component component) {
      addTab(title.toString(), component);
   }
}
