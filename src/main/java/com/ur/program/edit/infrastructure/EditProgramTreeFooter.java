/*
 * Supplies the footer for the "EditProgramTree" extension. Each createFooter call gets a widget
 * factory and a toolbar builder from the view context and fills a new panel with program-editing
 * actions. Those actions are made fresh from the injected action factory on every call. It then
 * wraps the toolbar panel in a vertical panel.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.ToolbarBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.actions.EditProgramActionFactory;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;

@Extension("EditProgramTree")
public class EditProgramTreeFooter implements FooterExtension {

    private final ViewContext context;
    private final EditProgramActionFactory factory;

    @Inject
    public EditProgramTreeFooter(ViewContext context, EditProgramActionFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    @Override
    public JComponent createFooter() {
        WidgetFactory widgetFactory = context.createWidgetFactory();

        final JPanel result = new JPanel();

        // The builder is bound to result, so each add below places its control inside that panel
        // and not in the panel that is returned.
        ToolbarBuilder toolBarBuilder = context.createToolBarBuilder(result);

        // Controls appear in call order: one spacer, then move up/down, undo/redo, cut/copy/paste,
        // delete and suppress, then two trailing spacers.
        toolBarBuilder
                .addSpacer()
                .add(factory.createMoveNodeUpAction())
                .add(factory.createMoveNodeDownAction())
                .add(factory.createUndoProgramAction())
                .add(factory.createRedoProgramAction())
                .add(factory.createCutProgramNodeAction())
                .add(factory.createCopyProgramNodeAction())
                .add(factory.createPasteProgramNodeAction())
                .add(factory.createDeleteProgramNodeAction())
                .add(factory.createSuppressProgramNodeAction())
                .addSpacer()
                .addSpacer();

        result.setBackground(G5LookAndFeel.DISABLED_BACKGROUND);

        // The toolbar panel is nested in a vertical panel from the widget factory, and that outer
        // panel is what callers receive.
        JPanel resultPanel = widgetFactory.verticalPanel();
        resultPanel.add(result);

        return resultPanel;
    }
}
