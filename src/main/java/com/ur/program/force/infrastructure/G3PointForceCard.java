/*
 * Builds a card panel that shows the force-point illustration as a single icon-only label in a
 * left-aligned flow layout.
 */
package com.ur.program.force.infrastructure;

import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;

class G3PointForceCard extends CardPanel {

    G3PointForceCard() {
        initComponents();
    }

    private void initComponents() {
        JLabel iconLabel = new JLabel();
        // A zero minimum size lets the parent layout shrink the card without limit.
        setMinimumSize(new Dimension(0, 0));
        setName("MoveCard");
        setLayout(new FlowLayout(FlowLayout.LEFT));
        iconLabel.setIcon(IllustrationImageResource.forcePoint());
        add(iconLabel);
    }

}
