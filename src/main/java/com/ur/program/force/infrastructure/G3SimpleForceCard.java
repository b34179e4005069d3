/*
 * Builds a card panel holding one label whose text is the localized string looked up under the
 * COMMAND_SIMPLE_FORCE key when the card is constructed.
 */
package com.ur.program.force.infrastructure;

import com.ur.swing.CardPanel;

import gui.tools.LanguagePack;

import java.awt.Dimension;

import javax.swing.JLabel;

class G3SimpleForceCard extends CardPanel {

    G3SimpleForceCard() {
        initComponents();
    }

    private void initComponents() {

        JLabel simpleDescriptionLabel;

        simpleDescriptionLabel = new JLabel();

        setMinimumSize(new Dimension(0, 0));
        setName("MoveCard");

        simpleDescriptionLabel.setText(LanguagePack.getText("COMMAND_SIMPLE_FORCE"));
        // All three size hints use width 300, so the label keeps that width wherever the layout
        // honours its size hints.
        simpleDescriptionLabel.setMaximumSize(new Dimension(300, 17));
        simpleDescriptionLabel.setMinimumSize(new Dimension(300, 17));
        simpleDescriptionLabel.setPreferredSize(new Dimension(300, 200));
        add(simpleDescriptionLabel);
    }

}
