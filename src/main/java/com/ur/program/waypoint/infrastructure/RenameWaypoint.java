/*
 * Sets up waypoint renaming: bind attaches a text picker to a component whose text is read and
 * written through NameableActiveNode. Input must pass the provider's waypoint-name validator
 * together with a check that another entity does not already use the name.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

class RenameWaypoint extends AbstractActionDefinition
{
    /**
     * Fetched once from the provider and shared by every component passed to bind.
     */
    final ValidationStrategy validator;
    private final NameableActiveNode nameableActiveNode;
    private final ViewContext viewContext;
    

    RenameWaypoint(NameableActiveNode nameableActiveNode,
                   WaypointNodeValidationStrategyProvider validationStrategyProvider,
                   ViewContext viewContext)
    {
        this.nameableActiveNode = nameableActiveNode;
        this.viewContext = viewContext;
        putValue("Function", ActionDefinition.Function.INLINE_ACTION);
        validator = validationStrategyProvider.getWaypointNameValidator();
    }

    public void bind(JComponent component)
    {
        // Each get and set goes through nameableActiveNode at call time, so the picker acts on
        // whichever node it resolves to at that moment.
        TextHolder provider = new TextHolder()
        {
            @Override
            public String getText()
            {
                return nameableActiveNode.getName();
            }

            @Override
            public void setText(String text)
            {
                nameableActiveNode.setName(text);
            }
        };

        TextFieldUtils.bindTextPicker(component,
                provider,
                new ValidationStrategy.Composite(validator, new UnusedWaypointName(nameableActiveNode))
        );
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

    }

    private class UnusedWaypointName implements ValidationStrategy
    {
        String variableExistsMsg;

        private final NameableActiveNode activeNode;

        public UnusedWaypointName(NameableActiveNode activeNode)
        {
            // The message text is looked up once per validator instance and returned for any
            // rejected string.
            variableExistsMsg = viewContext.getTextResource(TextResource.class).variableNameAlreadyExists();
            this.activeNode = activeNode;
        }

        @Override
        public boolean isValid(String uncheckedString)
        {
            // Keeping the node's current name is accepted before the in-use check, whatever
            // isNameUsed would report for it, so confirming an unchanged name never fails.
            if(activeNode.getName().equals(uncheckedString))
            {
                return true;
            }

            if(activeNode.isNameUsed(uncheckedString))
            {
                return false;
            }

            return true;
        }

        @Override
        public String getErrorMessage(String uncheckedString)
        {
            return variableExistsMsg;
        }
    }
}
