/*
 * Shows rewind, play, step and stop buttons and sets which are enabled, plus the play icon, from
 * the last known program state and three override flags. The panel registers for program state,
 * program event, play and breakpoint notifications, and most of these callbacks end in
 * updateButtonsState. Button clicks go to the injected ProgramControlsListener. A play press or
 * preparingPlay call disables play and step and starts a three-second background timer. If no
 * other update arrives first, the timer runs the update again, so the buttons return to what the
 * program state dictates.
 */
package com.ur.program.control;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.control.ShowingToolTipListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.resources.ImageResource;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.program.PlayProgramListener;
import com.ur.view.program.linenumbers.BreakPointHitListener;

import gui.polyscope.DashBoard;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

@Singleton
public class ProgramControlsPanel extends JPanel implements ProgramStateListener, ProgramEventListener,
		PlayProgramListener, ToolTipAnchor, BreakPointHitListener {

	/**
	 * Internal names set on the play, stop and step actions; isButtonEnabled looks buttons up by
	 * these same strings.
	 */
	public static final String PLAY_BUTTON_NAME = "program_run";
	public static final String STOP_BUTTON_DASHBOARD = "stopButton.Dashboard";
	public static final String PROGRAM_STEP = "program_step.DashBoard";

	/**
	 * Card keys for the CardLayout set up in initComponents; showControls switches between them.
	 */
	private static final String PLAY_STOP_EMPTY_CARD = "PlayStopEmptyCard";
	private static final String PLAY_STOP_CARD = "PlayStopCard";

	private final transient WidgetFactory widgetFactory;
	protected final transient ProgramControlsListener programControlsListener;

	private JButton rewindButton;
	protected JButton playButton;
	protected JButton stepButton;
	protected JButton stopButton;

	private ProgramState currentProgramState = ProgramState.STOPPED;

	/**
	 * Override flags checked before the program state. blockEnablement lasts until
	 * enableButtons(true). The two requested flags apply to one update only and are cleared in
	 * afterStateChanged.
	 */
	private boolean blockEnablement;
	private boolean requestedEnableStopOnly;
	private boolean requestedDisablePlayPause;

	/**
	 * Pending timer that runs updateButtonsState again three seconds after a play-disable request;
	 * null when none is pending.
	 */
	private transient SwingWorker<String, String> restoreStateIfNothingHappenedWithinMinUpdateRate;

	@Inject
	public ProgramControlsPanel(WidgetFactory widgetFactory, ProgramControlsListener programControlsListener) {

		this.widgetFactory = widgetFactory;
		this.programControlsListener = programControlsListener;

		// initComponents must run before updateButtonsState, because the state methods use the
		// button fields.
		initComponents();
		EventNotificationService.register(this, ProgramStateListener.class, this);
		EventNotificationService.register(this, ProgramEventListener.class, this);
		EventNotificationService.register(this, PlayProgramListener.class, this);
		EventNotificationService.register(this, BreakPointHitListener.class, this);
		updateButtonsState();
	}

	@Override
	public void programStateChanged(ProgramState oldState, ProgramState programState) {
		this.currentProgramState = programState;
		updateButtonsState();
	}

	@Override
	public void handleProgramEvent(ProgramEventType programEventType) {
		// Only the post-new-program event refreshes the buttons; other event types are ignored.
		if (ProgramEventType.POST_NEW_PROGRAM.equals(programEventType)) {
			updateButtonsState();
		}
	}

	@Override
	public void handleProgramEvent(ProgramEventType evt, ProgramRootNode programRootNode) {
		handleProgramEvent(evt);
	}

	@Override
	public void handleProgramEvent(ProgramEventType evt, File programFile) {
		handleProgramEvent(evt);
	}

	@Override
	public void preparingPlay(gui.program.ProgramRootNode program) {
		// A one-shot request: play and step stay disabled until the next update or until the
		// three-second timer fires.
		disablePlayPauseButton();
	}

	@Override
	public void playing(gui.program.ProgramRootNode program, ScriptWriter scriptWriter) {

	}

	/**
	 * Any other name returns false, including the rewind button, which is created without an
	 * internal name.
	 */
	boolean isButtonEnabled(String buttonName) {
		if (buttonName.equals(PLAY_BUTTON_NAME))
			return playButton.isEnabled();
		if (buttonName.equals(STOP_BUTTON_DASHBOARD))
			return stopButton.isEnabled();
		if (buttonName.equals(PROGRAM_STEP))
			return stepButton.isEnabled();
		return false;
	}

	/**
	 * Show or hide the Play / Stop buttons.
	 * @param showButtons true to show the buttons, false to show the empty pane.
	 */
	public void showControls(boolean showButtons){
		CardLayout layout = (CardLayout) getLayout();
		if( showButtons){
			layout.show(this, PLAY_STOP_CARD );
		} else {
			layout.show(this, PLAY_STOP_EMPTY_CARD );
		}
	}

	/**
	 * Enable or disable all the buttons; disabling blocks enablement until re-enabled.
	 * @param enableButtons false to disable and block all buttons.
	 */
	public void enableButtons(boolean enableButtons){
		// Blocking outranks every other case in updateButtonsState. Stop-only or play-disable
		// requests made while blocked are cleared after that update and so are lost.
		blockEnablement = !enableButtons;
		updateButtonsState();
	}
	
	public void enableStopButtonOnly() {
		requestedEnableStopOnly = true;
		updateButtonsState();
	}

	protected void disablePlayPauseButton() {
		requestedDisablePlayPause = true;
		updateButtonsState();
	}

	/**
	 * Enablement is chosen by priority: blocked, then stop-only, then pre-play, then the program
	 * state. For example, PLAYING with a pending play-disable runs statePrePlay. Play and step are
	 * disabled, rewind and stop keep their previous values, and the icon becomes pause.
	 */
	protected void updateButtonsState() {

		// Any pending timer is cancelled first, so a newer update is not undone by an older timer.
		beforeStateChange();

		try {
			if (blockEnablement) {
				this.stateBlocked();
			} else if (requestedEnableStopOnly) {
				this.stateStopOnly();
			} else if (requestedDisablePlayPause) {
				this.statePrePlay();
			} else {
				switch (currentProgramState) {
				case STOPPED: this.stateStopped(); break;
				case PLAYING: this.statePlaying(); break;
				case PAUSED: this.statePaused(); break;
				// PROHIBITED leaves the stop button as it was and has no icon case below, so the
				// icon also stays as it was.
				case PROHIBITED: this.stateProhibited(); break;
				default: break;
				}
			}

			// The icon follows the program state even when an override flag decided enablement.
			switch (currentProgramState) {
			case STOPPED: this.viewStopped(); break;
			case PLAYING: this.viewPlaying(); break;
			case PAUSED: this.viewPaused(); break;
			default: break;
			}

		} finally {
			// In the finally block, flags are reset and the timer is scheduled even if a state
			// method throws.
			afterStateChanged();
		}
	}

	private void beforeStateChange() {
		if( restoreStateIfNothingHappenedWithinMinUpdateRate != null ){
			// Cancelling with interrupt ends the sleep. done() still runs, but isCancelled() is
			// then true, so it skips the refresh.
			restoreStateIfNothingHappenedWithinMinUpdateRate.cancel(true);
			restoreStateIfNothingHappenedWithinMinUpdateRate = null;
		}
	}

	private void afterStateChanged() {
		// The timer is created only when this update handled a play-disable request. SwingWorker
		// runs done() on the event dispatch thread, so the follow-up update runs there too.
		if( requestedDisablePlayPause){
			restoreStateIfNothingHappenedWithinMinUpdateRate = new SwingWorker<String, String>() {
				@Override
				protected String doInBackground() throws Exception {
					TimeUnit.SECONDS.sleep(3);
					return "OK";
				}

				@Override
				protected void done() {
					if( !isCancelled() ){
						updateButtonsState();
					}
				}
			};
			restoreStateIfNothingHappenedWithinMinUpdateRate.execute();
		}
		// The timer's later update sees both flags false and falls back to the program state.
		requestedDisablePlayPause = false;
		requestedEnableStopOnly = false;
	}

	private void stateProhibited() {
		playButton.setEnabled(false);
		stepButton.setEnabled(false);
		rewindButton.setEnabled(false);
	}

	private void statePaused() {
		playButton.setEnabled(true);
		stepButton.setEnabled(DashBoard.canStepProgram());
		rewindButton.setEnabled(false);
		stopButton.setEnabled(true);
	}

	/**
	 * Only play and step change; rewind and stop keep whatever the previous state set.
	 */
	private void statePrePlay() {
		playButton.setEnabled(false);
		stepButton.setEnabled(false);
	}

	protected void stateBlocked() {
		playButton.setEnabled(false);
		stepButton.setEnabled(false);
		rewindButton.setEnabled(false);
		stopButton.setEnabled(false);
	}

	/**
	 * Rewind uses the same DashBoard check as play.
	 */
	private void stateStopped() {
		boolean canRunProgram = DashBoard.canRunProgram();
		playButton.setEnabled(canRunProgram);
		stepButton.setEnabled(DashBoard.canStepProgram());
		rewindButton.setEnabled(canRunProgram);
		stopButton.setEnabled(false);
	}

	private void statePlaying() {
		playButton.setEnabled(true);
		stepButton.setEnabled(DashBoard.canStepProgram());
		rewindButton.setEnabled(false);
		stopButton.setEnabled(true);
	}

	private void stateStopOnly() {
		playButton.setEnabled(false);
		stepButton.setEnabled(false);
		rewindButton.setEnabled(false);
		stopButton.setEnabled(true);
	}

	private void viewStopped() {
		playButton.setIcon(playIcon());
	}

	private void viewPlaying() {
		playButton.setIcon(pauseIcon());
	}

	private void viewPaused() {
		playButton.setIcon(resumeIcon());
	}

	private void initComponents() {

		// Passing null means the action gets no internal name tag.
		rewindButton = createProgramControlButton(null, ImageResource.rewind(), new Runnable() {
			public void run() {
				programControlsListener.rewindButtonPushed();
			}
		});

		playButton = createPlayButton();

		stepButton = createProgramControlButton(PROGRAM_STEP, stepIcon(), new Runnable() {
			public void run() {
				programControlsListener.stepButtonPushed();
			}
		});

		stopButton = createProgramControlButton(STOP_BUTTON_DASHBOARD, stopIcon(), new Runnable() {
			public void run() {
				programControlsListener.stopButtonPushed();
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
		buttonPanel.setBackground(UIManager.getColor("footer.background.color"));
		buttonPanel.add(rewindButton);
		buttonPanel.add(playButton);
		buttonPanel.add(stepButton);
		buttonPanel.add(stopButton);

		// Use a CardLayout to handle the task of showing empty or populated pane.
		setLayout(new CardLayout());
		// Cards are keyed by name, so adding order does not affect which one is shown.
		add(new JPanel(), PLAY_STOP_EMPTY_CARD);
		add(buttonPanel, PLAY_STOP_CARD);

		// Default to showing the empty pane.
		CardLayoutUtil.flipToCard(this, PLAY_STOP_EMPTY_CARD);
	}

	/**
	 * Subclasses may replace the button. Its action signals that the tool tip was skipped, then
	 * disables play and step before notifying the listener. The button cannot be clicked again
	 * until a later update enables it.
	 */
	protected JButton createPlayButton() {
		return createProgramControlButton(PLAY_BUTTON_NAME, playIcon(), new Runnable() {
			public void run() {
				notifyNotShowingToolTip();
				disablePlayPauseButton();
				programControlsListener.playButtonPushed();
			}
		});
	}


	protected Icon playIcon(){
		return ImageResource.play();
	}

	protected Icon pauseIcon(){
		return ImageResource.pause();
	}

	protected Icon stopIcon(){
		return ImageResource.stop();
	}

	protected Icon stepIcon(){
		return ImageResource.step();
	}

	/**
	 * Resume shows the same image as play unless a subclass overrides it.
	 */
	protected Icon resumeIcon(){
		return ImageResource.play();
	}

	protected JButton createProgramControlButton(String internalName, Icon icon, final Runnable action) {
		// The empty action text leaves the icon as the button's only content.
		JButton result = widgetFactory.createButton(new AbstractAction("", icon) {
			{
				// Tag the action with an internal name so the button can be identified.
				if (internalName != null)
					putValue("InternalName", internalName);
			}

			public void actionPerformed(ActionEvent e) {
				action.run();
			}
		});
		// A small uniform margin, set after the factory builds the button.
		result.setMargin(new Insets(2, 2, 2, 2));
		return result;
	}

	@Override
	public JComponent getToolTipAnchorPoint() {
		// Tool tips anchor on the play button.
		return playButton;
	}

	protected void notifyNotShowingToolTip(){
		// Asks the notification service to call toolTipSkipped on ShowingToolTipListener
		// listeners.
		EventNotificationService.notify(ShowingToolTipListener.class, new NotificationStrategy<ShowingToolTipListener>(){
			public void notify(ShowingToolTipListener listener) {
				listener.toolTipSkipped();
			}
		});
	}

	@Override
	public void breakPointHit(int labelID) {
		// A breakpoint is treated as a pause here without waiting for programStateChanged; labelID
		// is not used.
		currentProgramState = ProgramState.PAUSED;
		updateButtonsState();
	}
}
