package com.ur.program.nodes.infrastructure;

import gui.program.PatternNode;

/**
 * Maps PatternNode.Type ordinals to the case numbers used by the pattern card.
 */
class G3NewPatternCard5 {
    static final int[] PATTERN_TYPE_SWITCH_MAP = new int[PatternNode.Type.values().length];

    static {
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.SQUARE_OBSOLETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.BOX_OBSOLETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.SQUARE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.BOX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
