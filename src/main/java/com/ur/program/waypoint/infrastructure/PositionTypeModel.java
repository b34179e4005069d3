/*
 * Combo box model listing the position types that a user may choose.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import javax.swing.DefaultComboBoxModel;

public class PositionTypeModel extends DefaultComboBoxModel
{
    PositionTypeModel()
    {
        super(CollectionUtils.filter(PositionNodeType.values(), new Predicate<PositionNodeType>(){
            @Override
            public boolean test(PositionNodeType object)
            {
                // UNDEFINED is the only constant the predicate rejects. Every other
                // PositionNodeType value is passed to the model's item array.
                if(PositionNodeType.UNDEFINED == object)
                {
                    return false;
                }
                return true;
            }
        }).toArray());
    }
}
