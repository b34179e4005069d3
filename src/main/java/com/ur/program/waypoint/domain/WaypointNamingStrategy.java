/*
 * Renames waypoint nodes through a NamingService. When the chosen name is already held by linkable
 * position references, the waypoint is linked to the nearest of them instead of getting a
 * duplicate name. setName checks and normalizes the candidate and sorts the other holders of the
 * name into link targets and hard conflicts. It then links, renames, makes the name unique, or
 * keeps the old name. Renaming a waypoint whose old name is shared also renames each reference it
 * is linked to, so linked names stay equal.
 */
package com.ur.program.waypoint.domain;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.move.PositionReference;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.polyscope.viewfacade.naming.NamingStrategy;

import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class WaypointNamingStrategy extends NamingStrategy {
    private final NamingService namingService;

    @Inject
    WaypointNamingStrategy(NamingService namingService) {
        super(WaypointNode.class);
        this.namingService = namingService;
    }

    public void setName(NamedEntity entity, String nameCandidate) {
        // Blank candidates and the language pack's default waypoint name are ignored, which leaves
        // the current name unchanged.
        if (StringUtils.isNullOrOnlyWhitespace(nameCandidate) || EqualsUtil.equals(nameCandidate, LanguagePack.getDefaultWaypointName())) {
            return;
        }
        WaypointNode waypoint = (WaypointNode) entity;
        nameCandidate = convertToValidName(nameCandidate);
        // Waypoints of VARIABLE position type are never renamed or linked here.
        if (waypoint.getPositionNodeType() == PositionNodeType.VARIABLE) {
            return;
        }
        List<NamedEntity> sameNameEntities = namingService.getEntitiesWithName(nameCandidate);
        // The waypoint itself is removed, so a candidate equal to its own name is not a conflict.
        sameNameEntities.remove(waypoint);
        PositionReference closestPR = null;
        if (!sameNameEntities.isEmpty()) {
            List<PositionReference> positionReferencesToLink = new ArrayList<>();
            // Each linkable PositionReference is removed from sameNameEntities, and only those not
            // yet linked are collected. What remains are non-linkable waypoints and entities that
            // are not position references, which are hard conflicts.
            Iterator<NamedEntity> sameNameEntityIterator = sameNameEntities.iterator();
            while (sameNameEntityIterator.hasNext()) {
                NamedEntity each = sameNameEntityIterator.next();
                if (each instanceof WaypointNode && !((WaypointNode) each).isLinkable()) {
                    continue;
                }
                if (!(each instanceof PositionReference)) {
                    continue;
                }
                PositionReference positionReference = (PositionReference) each;
                if (!waypoint.isLinkedTo(positionReference)) {
                    positionReferencesToLink.add(positionReference);
                }
                sameNameEntityIterator.remove();
            }
            // Example: if the only other holder is a reference already linked to this waypoint,
            // both lists are empty, so there is no conflict and the name is set directly.
            boolean conflictsExist = sameNameEntities.size() > 0 || positionReferencesToLink.size() > 0;
            if (conflictsExist) {
                closestPR = findClosestPositionReference(waypoint, positionReferencesToLink);
                // Linking happens only when every remaining holder is an unlinked linkable
                // reference and this waypoint is linkable itself. Any hard conflict forces the
                // rename path instead.
                boolean linkWaypoint = sameNameEntities.size() == 0 && positionReferencesToLink.size() > 0 && waypoint.isLinkable();
                if (!linkWaypoint) {
                    closestPR = null;
                    // If the waypoint already carries the candidate, a unique variant is
                    // generated. Otherwise the rename is dropped by falling back to the current
                    // name.
                    if (EqualsUtil.equals(waypoint.getName(), nameCandidate)) {
                        nameCandidate = namingService.makeUniqueName(WaypointNode.class, nameCandidate);
                    } else
                        nameCandidate = waypoint.getName();
                }
            }
        }
        boolean needToSetName = !EqualsUtil.equals(waypoint.getName(), nameCandidate);
        if (needToSetName) {
            // Looked up under the old name before the rename, so the group that shares that name
            // can still be found.
            List<NamedEntity> entities = namingService.getEntitiesWithName(waypoint.getName());
            setWaypointName(nameCandidate, waypoint, entities);
            waypoint.textHasChanged();
        }
        if (closestPR != null) {
            waypoint.linkTo(closestPR);
            waypoint.textHasChanged();
        }
    }

    private void setWaypointName(String nameCandidate, WaypointNode waypoint, List<NamedEntity> entities) {
        // More than one holder of the old name means other entities share it, so the linked ones
        // are renamed together. A sole holder is renamed alone.
        if (entities.size() > 1) {
            makeAllLinkedWaypointNamesSame(entities, nameCandidate, waypoint);
        } else {
            waypoint.setName(nameCandidate);
        }
    }

    @CompoundProgramChange
    private void makeAllLinkedWaypointNamesSame(List<NamedEntity> sameNameEntities, String nameCandidate, WaypointNode waypoint) {
        // Read once before the loop, because renaming a linked reference that is the waypoint
        // itself would change what getName returns.
        String oldName = waypoint.getName();
        for (NamedEntity each : sameNameEntities) {
            if (each instanceof WaypointNode && !((WaypointNode) each).isLinkable()) {
                continue;
            }
            if (!(each instanceof PositionReference)) {
                continue;
            }
            PositionReference positionReference = (PositionReference) each;
            if (waypoint.isLinkedTo(positionReference)) {
                // The naming service is told of the old-to-new change before the reference's own
                // name is set.
                namingService.updateName(positionReference, oldName, nameCandidate);
                positionReference.setName(nameCandidate);
            }
        }
    }

    private PositionReference findClosestPositionReference(WaypointNode waypoint, Collection<PositionReference> sameNamePRs) {
        PositionReference result = null;
        // Because of <=, ties go to the later reference, and an undefined position's MAX_VALUE
        // still beats the starting MAX_VALUE. Example: distances 5, 3, 3 pick the third. A
        // non-empty collection therefore always yields a reference, and an empty one yields null.
        double closestDist = Double.MAX_VALUE;
        for (PositionReference each : sameNamePRs) {
            if (result == null) {
                result = each;
            }
            double dist = distance(each, waypoint);
            if (dist <= closestDist) {
                closestDist = dist;
                result = each;
            }
        }
        return result;
    }

    private double distance(PositionReference each, WaypointNode waypoint) {
        // Undefined positions rank as infinitely far, so a defined reference wins whenever one
        // exists.
        if (each.isUndefined() || waypoint.isUndefined()) {
            return Double.MAX_VALUE;
        }
        return each.getToolPosition().distance(waypoint.getToolPosition());
    }

}
