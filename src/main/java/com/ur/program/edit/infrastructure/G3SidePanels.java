/*
 * Holds two `BorderLayout` panels as left and right placeholders and places them in a parent
 * component. Center and left content both go into the left placeholder, while right content fills
 * the right one.
 */
package com.ur.program.edit.infrastructure;

import gui.tree.SidePlaceholders;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class G3SidePanels implements SidePlaceholders {

    private JPanel leftPlaceholder = new JPanel(new BorderLayout());
    private JPanel rightPlaceholder = new JPanel( new BorderLayout());

    @Override
    public  void setCenter(JComponent component) {
        leftPlaceholder.add(component, BorderLayout.CENTER);
    }

    @Override
    public void setParent(JComponent it) {
        // The `WEST` and `CENTER` constraints only take effect if the parent uses a
        // `BorderLayout`; the right placeholder then gets all of the remaining width.
        it.add(leftPlaceholder, BorderLayout.WEST);
        it.add(rightPlaceholder, BorderLayout.CENTER);
    }

    @Override
    public void setRight(JComponent component) {
        // With no constraint, `BorderLayout` places the component in `CENTER`. `validate` lays the
        // placeholder out again, because it may already be showing.
        rightPlaceholder.add(component);
        rightPlaceholder.validate();
    }

    @Override
    public void setLeft(JComponent component) {
        leftPlaceholder.add(component, BorderLayout.WEST);
    }
}
