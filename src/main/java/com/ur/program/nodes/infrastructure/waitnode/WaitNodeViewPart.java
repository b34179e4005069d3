/*
 * Declares the view-part type for wait nodes; it adds no members.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import gui.program.NodeViewPart;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;

/**
 * Fixes NodeViewPart's type arguments to WaitNode and WaitNode.Type.
 */
public interface WaitNodeViewPart extends NodeViewPart<WaitNode, Type> {

}
