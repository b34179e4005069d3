/*
 * Builds a combo box model holding the names of waypoint nodes that share one node's position
 * type.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.WaypointNode;

import javax.swing.DefaultComboBoxModel;

class WaypointNodeModel extends DefaultComboBoxModel
{
    /**
     * The given node is not excluded, so its own name appears when the naming service lists it.
     * Names keep the order of sortAndSelectDistinctByNameAndType.
     */
    static WaypointNodeModel includeSelf(WaypointNode node, NamingService namingService)
    {
        WaypointNodeModel result = new WaypointNodeModel();

        for(WaypointNode each : namingService.getAllEntities().sortAndSelectDistinctByNameAndType(WaypointNode.class))
        {
            if(node.getPositionNodeType() == each.getPositionNodeType())
            {
                result.addElement(each.getName());
            }
        }
        return result;
    }
}
