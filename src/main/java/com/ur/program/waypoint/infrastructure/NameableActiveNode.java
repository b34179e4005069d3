/*
 * Gives a waypoint node naming operations, fetching the node from the provider on each call so the
 * current node is always used. Name checks and unique-name generation go through the naming
 * service, scoped to WaypointNode entities.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.WaypointNode;

import javax.inject.Provider;

public class NameableActiveNode
{
    private final Provider<WaypointNode> waypointNodeProvider;

    private final NamingService namingService;

    NameableActiveNode(Provider<WaypointNode> node, NamingService namingService) {
        waypointNodeProvider = node;
        this.namingService = namingService;
    }

    public boolean isNameUsed(String desiredName)
    {
        return namingService.isNameUsed(WaypointNode.class, desiredName);
    }

    public void setName(String name)
    {
        waypointNodeProvider.get().setName(name);
    }

    public String getName()
    {
        return waypointNodeProvider.get().getName();
    }

    @CompoundProgramChange
    public void unLink()
    {
        // The naming service derives a replacement name from the waypoint default name. unLink
        // receives it, so the node is renamed in the same compound program change.
        String newName = namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME);
        waypointNodeProvider.get().unLink(newName);
        
    }
}
