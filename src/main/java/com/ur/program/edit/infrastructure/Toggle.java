/*
 * Mouse handler that switches between a panel and a replacement component, with the shown state
 * kept in a ToggleDelegate. A click that a subclass's isIconHit accepts toggles the view and is
 * consumed. Presses and releases on the icon are consumed too, and other clicks go to the
 * delegate. The reported width follows whichever component is shown. The parent panel and the
 * refresh callback are set from within the package and read through public getters.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.ToggleDelegate;
import com.ur.swing.Toggleable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public abstract class Toggle extends MouseInputAdapter implements Toggleable {

    // Parent holder for the panel.
    private JComponent parent;
    private RefreshCallback refreshCallback;
    private JComponent panel;
    private JComponent replacement;
    private ToggleDelegate toggleDelegate;

    Toggle(JComponent panel, JComponent replacement, String constraint) {

        this.panel = panel;
        this.replacement = replacement;
        // The delegate receives this Toggle and the layout constraint and owns the shown/hidden
        // state that isShown and toggle rely on.
        toggleDelegate = new ToggleDelegate(this, constraint);
    }

    public abstract void paintToggleIcon(Component component, Graphics g);

    /**
     * The panel is validated after the add so that its layout includes the new child.
     */
    void putOnPanel(JComponent component) {
        panel.add(component);
        panel.validate();
    }

    public JComponent getParentPanel() {
        return parent;
    }

    void setParentPanel(JComponent parent) {
        this.parent = parent;
    }

    public JComponent getPanel() {
        return panel;
    }

    public JComponent getReplacement() {
        return replacement;
    }

    public RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // An icon click is consumed after toggling, so the delegate never sees it.
        if (isIconHit(mouseEvent)) {
            toggle();
            mouseEvent.consume();
        } else {
            toggleDelegate.mouseClicked(mouseEvent);
        }
    }

    public abstract boolean isIconHit(MouseEvent mouseEvent);

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        // Presses and releases on the icon are consumed as well, so the whole gesture over the
        // icon is kept from other handlers.
        if (isIconHit(mouseEvent)) {
            mouseEvent.consume();
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        if (isIconHit(mouseEvent)) {
            mouseEvent.consume();
        }
    }

    public void toggle() {
        toggleDelegate.toggle();
    }

    /**
     * If the panel is shown, this returns the panel's preferred width; otherwise it returns the
     * replacement's, e.g. 200 versus 24 for a collapsed stub.
     */
    public int getWidth() {

        if (isShown()) {
            return panel.getPreferredSize().width;
        } else {
            return replacement.getPreferredSize().width;
        }
    }

    public boolean isShown() {
        return toggleDelegate.isShown();
    }
}
