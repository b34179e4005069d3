package com.ur.program.nodes.infrastructure;

import gui.program.AssignmentNode;

/**
 * Maps AssignmentNode.ValueSource ordinals to the case numbers used by the assignment card.
 */
class G3AssignmentCard12
    {
    static final int[] VALUE_SOURCE_SWITCH_MAP = new int[AssignmentNode.ValueSource.values().length];

    static {
        try {
            VALUE_SOURCE_SWITCH_MAP[AssignmentNode.ValueSource.EXPRESSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_SOURCE_SWITCH_MAP[AssignmentNode.ValueSource.OPERATOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
    }
