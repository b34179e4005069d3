/*
 * Builds the warning dialog shown for a script error reported in a robot message. create hands the
 * message to WarningParameters, which finds the script generator at the error's script position
 * and fills in the text, labels, HTML code snippet, optional go-to-problem label and navigation
 * action. ShowScriptErrorAction is the Runnable given to the dialog: it resets the main panel and
 * help overlay, then opens the program card or installation tree node that produced the failing
 * script. The program mode, installation tree selector and main panel are injected and shared with
 * that action.
 */
package com.ur.program.script;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.installation.InstallationScriptGenerator;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.event.EventManager;
import com.ur.view.help.HelpLoader;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.ProgramTab;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.MessageDialogPanel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScriptErrorDialogCreator extends ScriptErrorDetailsCreator {

    private final ProgramModeHolder programModeHolder;
    private final InstallationTreeSelector installationTreeSelector;
    private FlippablePanel mainPanel;

    @Inject
    public ScriptErrorDialogCreator(EventManager eventManager, ProgramLookupService programLookupService, ProgramModeHolder programModeHolder,
                                    InstallationTreeSelector installationTreeSelector, FlippablePanel mainPanel) {
        super(eventManager, programLookupService);
        this.programModeHolder = programModeHolder;
        this.installationTreeSelector = installationTreeSelector;
        this.mainPanel = mainPanel;
    }

    /**
     * The dialog's arguments come straight from WarningParameters, so when no generator is found
     * it gets empty strings, an empty label map and a null action.
     */
    public URDialogPanel create(RobotMessage robotMessage) {
        WarningParameters wp = new WarningParameters(this, robotMessage);
        return MessageDialogPanel.createWarningDialog(wp.message, wp.labels, wp.codeSnippet, wp.goToProblem, wp.showScriptErrorAction);
    }

    /**
     * Holds the dialog arguments. The defaults stay in place unless a script generator is found
     * for the error position, so callers never see null strings or a null map.
     */
    public class WarningParameters {
        final ScriptErrorDialogCreator scriptErrorDialogCreator;
        public String message = "";
        public Map labels = new HashMap();
        public String codeSnippet = "";                     // Html code snippet.
    	public String goToProblem = "";
        public ShowScriptErrorAction showScriptErrorAction = null;

        public WarningParameters(ScriptErrorDialogCreator scriptErrorDialogCreator, RobotMessage robotMessage) {
            this.scriptErrorDialogCreator = scriptErrorDialogCreator;
            // The message's extraData must be a ScriptWriter.ScriptPosition; any other non-null
            // object makes this cast throw ClassCastException.
            ScriptWriter.ScriptPosition errorPosition = (ScriptWriter.ScriptPosition) robotMessage.extraData;
            ScriptGenerator scriptGenerator = scriptErrorDialogCreator.getScriptGenerator(errorPosition);
            message = robotMessage.toString();
            // Labels, snippet, go-to-problem text and navigation action are filled only together,
            // when a generator owns the failing script position.
            if (scriptGenerator != null) {
                labels = scriptGenerator.getScriptError().getLabels();
                codeSnippet = scriptErrorDialogCreator.createCodeSnippetAsHtml( errorPosition );
                ProgramModeHolder.ProgramMode programMode = scriptErrorDialogCreator.programModeHolder.getMode();
                // In ReadOnly mode the go-to-problem label stays empty; every other mode gets the
                // localized text.
                goToProblem = programMode != ProgramModeHolder.ProgramMode.ReadOnly ? LanguagePack.getTextResource().goToProblem() : "";
                showScriptErrorAction = new ShowScriptErrorAction(scriptGenerator);
            }
        }
    }

    /**
     * Takes the user to the source of a script error. Only program nodes and installation script
     * generators are handled; for any other generator type run does nothing.
     */
    private class ShowScriptErrorAction implements Runnable {
        private final ScriptGenerator scriptGenerator;

        ShowScriptErrorAction(ScriptGenerator scriptGenerator) {
            this.scriptGenerator = scriptGenerator;
        }

        @Override
        public void run() {
            if (scriptGenerator instanceof AbstractProgramNode) {
                takeMeHome();
                CommandTab commandTab = CommandTab.getInstance();
                // Switching to ProgramTab and then to CommandTab puts the program view in front
                // before the node's card is shown.
                commandTab.switchTo(ProgramTab.class);
                commandTab.switchTo(CommandTab.class);
                AbstractProgramNode programNode = (AbstractProgramNode)scriptGenerator;
                commandTab.showCardFor(programNode);
                // The node is also selected in its own root's selection model, so the program tree
                // highlights the same node whose card is shown.
                ProgramSelectionModel psm = ProgramRootNode.get(programNode).getComponent(ProgramSelectionModel.class);
                psm.setSelected(programNode);

            } else if (scriptGenerator instanceof InstallationScriptGenerator) {
                takeMeHome();
                CommandTab commandTab = CommandTab.getInstance();
                // The installation tree panel is opened first so that selecting the generator's
                // installation node shows it.
                commandTab.switchTo(installationTreeSelector.getPanelClass()); // installation tree
                installationTreeSelector.selectTreeNode(((InstallationScriptGenerator)scriptGenerator).getInstallationNode());
            }
        }

        /**
         * Called before either navigation branch so the target view is not hidden by another panel
         * state or the help overlay.
         */
        public void takeMeHome() { // reset the main panel and turn off help
            mainPanel.resetAll();

            boolean helpGlass = HelpLoader.isHelpIconsShowing();
            if (helpGlass) {
                HelpLoader.resetHelp();
            }
        }
    }
}
