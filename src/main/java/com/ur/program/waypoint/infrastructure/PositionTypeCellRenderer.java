/*
 * Renders PositionNodeType values in Swing lists by looking up a display string for each constant.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.internal.TextResource;
import com.ur.swing.EnumListCellRenderer;

import java.util.HashMap;

public class PositionTypeCellRenderer extends EnumListCellRenderer<PositionNodeType>
{
    public PositionTypeCellRenderer(final TextResource text)
    {
        // The map is filled once, at construction. text.positionType is called for every enum
        // constant, so every value has a label.
        super(new HashMap<PositionNodeType, String>() {
            {
                for(PositionNodeType each : PositionNodeType.values())
                {
                    put(each, text.positionType(each));
                }
            }
        });
    }
}
