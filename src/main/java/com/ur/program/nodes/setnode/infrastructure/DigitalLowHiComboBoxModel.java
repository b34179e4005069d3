package com.ur.program.nodes.setnode.infrastructure;

import gui.tools.LanguagePack;

import javax.swing.DefaultComboBoxModel;

/**
 * The two values of a digital output: index 0 is Lo, index 1 is Hi, as the node's digital value.
 */
public class DigitalLowHiComboBoxModel extends DefaultComboBoxModel<String> {

    public DigitalLowHiComboBoxModel() {
        addElement(LanguagePack.getTextResource().tokenDigitalLo());
        addElement(LanguagePack.getTextResource().tokenDigitalHi());
    }
}
