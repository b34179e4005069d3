/*
 * Extends the base waypoint naming strategy so that each name candidate also reserves four script
 * variable names derived from it by MeasuredWaypointScriptGeneration. The injected NamingService
 * is only handed on to the base class.
 */
package com.ur.program.waypoint.domain;

import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.MeasuredWaypointScriptGeneration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class G5WaypointNamingStrategy extends WaypointNamingStrategy {
    @Inject
    G5WaypointNamingStrategy(NamingService namingService) {
        super(namingService);
    }

    @Override
    public List<String> getAdditionalReservedNames(String nameCandidate) {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<String> additionalReservedNames = new ArrayList<>();
        // Script variable names, see gui.program.position.MeasuredWaypointScriptGeneration
        additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableName(nameCandidate));
        additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableRelativeFromName(nameCandidate));
        additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableRelativeToName(nameCandidate));
        additionalReservedNames.add(MeasuredWaypointScriptGeneration.getQnearVariableName(nameCandidate));
        return additionalReservedNames;
    }
}
