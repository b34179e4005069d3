/*
 * Builds a card panel that shows the force-plane illustration in a single icon label, laid out
 * left-aligned when the card is constructed.
 */
package com.ur.program.force.infrastructure;

import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;

class G3MotionForceCard extends CardPanel {

    G3MotionForceCard() {
        initComponents();
    }

    private void initComponents() {
        JLabel motionLabel = new JLabel();
        setMinimumSize(new Dimension(0, 0));
        setName("MoveCard");
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // Style 0 is Font.PLAIN; the label gets no text here, so the 18-point size only matters if
        // text is set later.
        motionLabel.setFont(new Font("Ubuntu", 0, 18));
        motionLabel.setIcon(IllustrationImageResource.forcePlane());
        add(motionLabel);
    }

}
