/*
 * Specializes NodeViewPart to SetNode nodes keyed by the SetNode Type enum.
 */
package com.ur.program.nodes.setnode.infrastructure;

import gui.program.NodeViewPart;
import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;

public interface SetNodeViewPart extends NodeViewPart<SetNode, Type> {
}
