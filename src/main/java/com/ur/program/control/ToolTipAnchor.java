/*
 * Declares one method that returns a Swing JComponent, which implementers supply as the anchor
 * point.
 */
package com.ur.program.control;

import javax.swing.JComponent;

public interface ToolTipAnchor {
	JComponent getToolTipAnchorPoint();
}
