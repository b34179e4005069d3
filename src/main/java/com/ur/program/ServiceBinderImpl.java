/*
 * Registers the program-editing services with the injection binder, then builds and wires a few of
 * them at startup. The binder is expected to call bind first, which registers bindings shared by
 * every generation and then branches on the stored generation to bindG3 or bindG5. It then calls
 * load, which resolves objects through the builder and connects them to the program panel, the
 * naming provider and the event manager. The only state the two phases share is the generation
 * field, which decides both the generation-specific bindings and whether load resolves the G5-only
 * tree decoration.
 */
package com.ur.program;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.viewfacade.naming.NamedEntitySource;
import com.ur.polyscope.viewfacade.naming.NamingStrategyProvider;
import com.ur.program.control.DashBoardProgramControls;
import com.ur.program.control.G3ShowPlayToolTipFilter;
import com.ur.program.control.G5ShowPlayToolTipFilter;
import com.ur.program.control.ProgramControlsListener;
import com.ur.program.control.ShowPlayToolTipFilter;
import com.ur.program.dashboardserver.GetLoadedProgramAction;
import com.ur.program.dashboardserver.GetVariableValueAction;
import com.ur.program.dashboardserver.LoadProgramAction;
import com.ur.program.dashboardserver.PauseAction;
import com.ur.program.dashboardserver.PlayAction;
import com.ur.program.dashboardserver.ProgramRunningAction;
import com.ur.program.dashboardserver.ProgramStateAction;
import com.ur.program.dashboardserver.QueryProgramSavedAction;
import com.ur.program.dashboardserver.StopAction;
import com.ur.program.dashboardserver.TrackLoadTime;
import com.ur.program.edit.infrastructure.AddNodeStructureView;
import com.ur.program.edit.infrastructure.EditProgramTreeDecoration;
import com.ur.program.edit.infrastructure.EditProgramTreeFooter;
import com.ur.program.edit.infrastructure.EditProgramTreeHeader;
import com.ur.program.edit.infrastructure.G3EditProgramTreeFooter;
import com.ur.program.edit.infrastructure.G3ProgramPanelContribution;
import com.ur.program.edit.infrastructure.G3SidePanels;
import com.ur.program.edit.infrastructure.G3SuppressedCard;
import com.ur.program.edit.infrastructure.G5ProgramPanelContribution;
import com.ur.program.edit.infrastructure.G5SidePanels;
import com.ur.program.edit.infrastructure.G5SuppressedCard;
import com.ur.program.edit.infrastructure.ProgramFileAction;
import com.ur.program.edit.infrastructure.ProgramScreensResolveView;
import com.ur.program.edit.infrastructure.rendering.URCapNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.base.ProgramTreeCellRenderer;
import com.ur.program.force.infrastructure.G3ForceCard;
import com.ur.program.force.infrastructure.G5ForceCard;
import com.ur.program.internal.NotificationFacadeImpl;
import com.ur.program.internal.ShowRobotMessagesFromController;
import com.ur.program.internal.TextResource;
import com.ur.program.internal.impl.TextResourceImpl;
import com.ur.program.nodes.directionnode.DirectionButtonGroup;
import com.ur.program.nodes.directionnode.DirectionButtonGroupView;
import com.ur.program.nodes.directionnode.DirectionViewPart;
import com.ur.program.nodes.directionnode.FeatureButtonGroup;
import com.ur.program.nodes.directionnode.FeatureButtonGroupView;
import com.ur.program.nodes.directionnode.G3MoveDirectionCard;
import com.ur.program.nodes.directionnode.G5MoveDirectionCard;
import com.ur.program.nodes.directionnode.ToolParametersButtonGroup;
import com.ur.program.nodes.directionnode.ToolParametersButtonGroupView;
import com.ur.program.nodes.infrastructure.G3AssignmentCard;
import com.ur.program.nodes.infrastructure.G3CircleMoveCard;
import com.ur.program.nodes.infrastructure.G3EmptyCard;
import com.ur.program.nodes.infrastructure.G3NewPatternCard;
import com.ur.program.nodes.infrastructure.G3TimerCard;
import com.ur.program.nodes.infrastructure.G5AssignmentCard;
import com.ur.program.nodes.infrastructure.G5CircleMoveCard;
import com.ur.program.nodes.infrastructure.G5EmptyCard;
import com.ur.program.nodes.infrastructure.G5NewPatternCard;
import com.ur.program.nodes.infrastructure.G5ProgramCard;
import com.ur.program.nodes.infrastructure.G5TimerCard;
import com.ur.program.nodes.infrastructure.waitnode.G3WaitCard;
import com.ur.program.nodes.infrastructure.waitnode.G5WaitCard;
import com.ur.program.nodes.infrastructure.waitnode.NoWaitPanel;
import com.ur.program.nodes.infrastructure.waitnode.TimerWaitPanel;
import com.ur.program.nodes.infrastructure.waitnode.WaitForExpressionViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.program.nodes.setnode.infrastructure.G3SetCard;
import com.ur.program.nodes.setnode.infrastructure.G5SetCard;
import com.ur.program.nodes.setnode.infrastructure.IncrementVariableViewPart;
import com.ur.program.nodes.setnode.infrastructure.NoActionViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetAnalogOutputViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetDigitalOutputViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetNodeViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetOutputExpressionWithExpressionViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetSingleDigitalPulseViewPart;
import com.ur.program.nodes.waitnode.WaitOnAnalogInputPanel;
import com.ur.program.nodes.waitnode.WaitOnDigitalInputPanel;
import com.ur.program.script.ScriptErrorDetailsCreator;
import com.ur.program.script.ScriptErrorDialogCreator;
import com.ur.program.search.SearchPostRenderer;
import com.ur.program.userrequest.RequestDialogCreator;
import com.ur.program.userrequest.RequestDialogCreatorImpl;
import com.ur.program.userrequest.UserRequestMessageConsumer;
import com.ur.program.userrequest.UserValueRequest;
import com.ur.program.waypoint.domain.G5WaypointNamingStrategy;
import com.ur.program.waypoint.domain.WaypointNamingStrategy;
import com.ur.program.waypoint.externalapi.G3RelativeWaypointMoveTabStrategy;
import com.ur.program.waypoint.externalapi.G5RelativeWaypointMoveTabStrategy;
import com.ur.program.waypoint.externalapi.PositionNodeMoveTabStrategy;
import com.ur.program.waypoint.infrastructure.AutoMoveHelperImpl;
import com.ur.program.waypoint.infrastructure.G3MoveCard;
import com.ur.program.waypoint.infrastructure.G3PositionCard;
import com.ur.program.waypoint.infrastructure.G3WaypointCard;
import com.ur.program.waypoint.infrastructure.G5MoveCard;
import com.ur.program.waypoint.infrastructure.G5PositionCard;
import com.ur.program.waypoint.infrastructure.G5WaypointCard;
import com.ur.program.wizards.infrastructure.G3NewSeekCard;
import com.ur.program.wizards.infrastructure.G3SeekCard;
import com.ur.program.wizards.infrastructure.G5NewSeekCard;
import com.ur.program.wizards.infrastructure.G5SeekCard;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.HeaderExtension;
import com.ur.swing.extensible.LeftOfExtension;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.util.event.EventManager;
import com.ur.view.Settings;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.installation.LoadFileCompleted;
import com.ur.view.io.externalapi.G3MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.G5MinimumPulseTimeValidator;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;
import com.ur.view.naming.programs.ProgramNamedEntities;
import com.ur.view.program.ProgramControl;
import com.ur.view.program.linenumbers.BreakPointModel;
import com.ur.view.program.linenumbers.BreakPointModelImpl;
import com.ur.view.program.linenumbers.BreakpointIndicatorRenderer;
import com.ur.view.program.linenumbers.BreakpointSynchronizationService;
import com.ur.view.program.linenumbers.BreakpointSynchronizationServiceImpl;
import com.ur.view.program.linenumbers.LineNumberModel;
import com.ur.view.program.linenumbers.LineNumberModelImpl;
import com.ur.view.program.stepping.G3StepProgramService;
import com.ur.view.program.stepping.G5StepProgramService;
import com.ur.view.program.stepping.StepProgramService;

import gui.commandpanels.AddUntilCardContribution;
import gui.commandpanels.AssignmentCard;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.ForceCard;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveDirectionCard;
import gui.commandpanels.PositionCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.SetCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;
import gui.installation.naming.NotificationFacade;
import gui.main.MainPanel;
import gui.main.OnStartup;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.RightTabbedView;
import gui.program.WaitNode;
import gui.program.setnode.SetNode;
import gui.program.until.G3UntilCard;
import gui.program.until.G5UntilCard;
import gui.program.until.UntilCard;
import gui.tree.ProgramTreeProvider;
import gui.tree.SidePlaceholders;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Implements ServicesBinder in two phases: bind records interface-to-class mappings and
 * extension-point registrations, and load pulls concrete objects from the builder once those
 * mappings exist.
 */
public class ServiceBinderImpl implements ServicesBinder
{
  /**
   * Chooses the hardware-generation branch in bind and the G5-only step in load. It is compared by
   * reference against G3 and G5, so any other value, null included, takes neither branch.
   */
  private final GenerationService.Generation generation;

  /**
   * With this constructor the generation is null, so bind skips both the G3 and G5 blocks. The
   * generation-specific cards, the MinimumPulseTimeValidator and the step and breakpoint services
   * are then not bound here, and load skips EditProgramTreeDecoration.
   */
  public ServiceBinderImpl()
  {
    generation = null;
  }
  /**
   * Stores the generation unchanged, with no null check; null behaves as it does with the
   * no-argument constructor.
   */
  public ServiceBinderImpl(GenerationService.Generation generation)
  {
    this.generation = generation;
  }

  /**
   * Registers the shared bindings in a fixed order, runs the generation branch in the middle, and
   * finishes with bindings that apply to every generation. Calls with the same extension point
   * accumulate, so the dashboard actions below add up to nine registrations when development mode
   * adds nothing to that point.
   */
  @Override
  public void bind(Binder binder)
  {
    // Binds the notification interface to the implementation in this program package, so other
    // code can depend on the interface alone.
    binder.bindClass(NotificationFacade.class, NotificationFacadeImpl.class);
    binder.bindToExtensionPoint(ShutdownVeto.class, SaveProgramShutdownVeto.class);
    // The keyed form ties a consumer to one message type: ProgramMessageConsumer is reached under
    // RobotMessageType.KEY, and further consumers are added below for REQUEST_VALUE and
    // RUNTIME_EXCEPTION.
    binder.bindKeyToExtensionPoint(RobotMessageType.KEY, RobotMessageConsumer.class,
            ProgramMessageConsumer.class);

    // Adds program entities as a source of named entities alongside any other sources registered
    // on the same extension point.
    binder.bindToExtensionPoint(NamedEntitySource.class,ProgramNamedEntities.class);
    binder.bindClass(TextResource.class,TextResourceImpl.class);

    // Play, stop and pause come first among the dashboard commands; the rest follow the
    // development-mode check.
    binder.bindToExtensionPoint(DashBoardAction.class, PlayAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, StopAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, PauseAction.class);

    // TrackLoadTime listens for finished file loads only when Settings reports development mode;
    // in normal runs nothing from this class is registered on LoadFileCompleted.
    if (Settings.isRunningInDevelopmentMode())
    {
      binder.bindToExtensionPoint(LoadFileCompleted.class, TrackLoadTime.class);
    }
    // Remaining dashboard commands cover loading a program and querying the loaded program,
    // variable values, program state, saved status and whether a program is running.
    binder.bindToExtensionPoint(DashBoardAction.class, LoadProgramAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, GetLoadedProgramAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, GetVariableValueAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, ProgramStateAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, QueryProgramSavedAction.class);
    binder.bindToExtensionPoint(DashBoardAction.class, ProgramRunningAction.class);

    // Program-control events go to the dashboard-side controls object through the
    // ProgramControlsListener interface.
    binder.bindClass(ProgramControlsListener.class, DashBoardProgramControls.class);
    // ProgramPanel is bound here as ProgramTreeProvider and again below as RightTabbedView, so
    // both interfaces resolve to the same panel class.
    binder.bindClass(ProgramTreeProvider.class, ProgramPanel.class);

    binder.bindClass(LineNumberModel.class, LineNumberModelImpl.class);
    binder.bindClass(BreakPointModel.class, BreakPointModelImpl.class);
    // Line-number and breakpoint models are bound here for every generation, while the breakpoint
    // synchronization service that goes with them is chosen per generation.
    binder.bindClass(RightTabbedView.class, ProgramPanel.class);

    // REQUEST_VALUE robot messages go to UserRequestMessageConsumer, which works with the request
    // dialog creator bound two lines below.
    binder.bindKeyToExtensionPoint(RobotMessageType.REQUEST_VALUE, RobotMessageConsumer.class, UserRequestMessageConsumer.class);
    // PositionNodeMoveTabStrategy is registered for every generation; bindG3 and bindG5 each add a
    // relative-waypoint strategy to the same point, giving two strategies in those cases and one
    // when the generation is null.
    binder.bindToExtensionPoint(MoveTabPointStrategy.class, PositionNodeMoveTabStrategy.class);
    binder.bindClass(RequestDialogCreator.class, RequestDialogCreatorImpl.class);
    // Asks for a static binding of UserValueRequest rather than mapping an interface to a class,
    // so its static members are handled by the binder and not through a bound instance.
    binder.requestStaticBinding(UserValueRequest.class);
    binder.bindClass(AutoMoveHelper.class, AutoMoveHelperImpl.class);

    // Each SetNode.Type key selects the view part shown for that kind of set action. The six keys
    // used here are no action, increment variable, digital output, analog output, single digital
    // pulse and expression output.
    binder.bindKeyToExtensionPoint(SetNode.Type.NO_ACTION,               SetNodeViewPart.class, NoActionViewPart.class);
    binder.bindKeyToExtensionPoint(SetNode.Type.INCREMENT_VARIABLE,      SetNodeViewPart.class, IncrementVariableViewPart.class);
    binder.bindKeyToExtensionPoint(SetNode.Type.DIGITAL_OUTPUT_ACTION,   SetNodeViewPart.class, SetDigitalOutputViewPart.class);
    binder.bindKeyToExtensionPoint(SetNode.Type.ANALOG_OUTPUT_ACTION,    SetNodeViewPart.class, SetAnalogOutputViewPart.class);
    binder.bindKeyToExtensionPoint(SetNode.Type.SINGLE_DIGITAL_PULSE,    SetNodeViewPart.class, SetSingleDigitalPulseViewPart.class);
    binder.bindKeyToExtensionPoint(SetNode.Type.EXPRESSION_OUTPUT_ACTION,SetNodeViewPart.class, SetOutputExpressionWithExpressionViewPart.class);

    // Reference comparison against the enum constants; a G3 value binds the G3 pulse validator
    // before the G3 bindings run.
    if(generation == GenerationService.Generation.G3)
    {
      binder.bindClass(MinimumPulseTimeValidator.class, G3MinimumPulseTimeValidator.class);
      bindG3(binder);
    }
    else if(generation == GenerationService.Generation.G5)
    {
      // For G5 the generation bindings run first and the G5 pulse validator is bound afterwards,
      // the reverse of the G3 order.
      bindG5(binder);
      binder.bindClass(MinimumPulseTimeValidator.class, G5MinimumPulseTimeValidator.class);
    }

    // Added after the generation branch, so the Until card contribution is registered whichever
    // generation, or none, was chosen.
    binder.bindToExtensionPoint(ProgramNodeCardContribution.class, AddUntilCardContribution.class);

    // The feature, direction and tool-parameter button groups each get their view implementation
    // here, shared by the G3 and G5 move-direction cards.
    binder.bindClass(FeatureButtonGroup.View.class, FeatureButtonGroupView.class);
    binder.bindClass(DirectionButtonGroup.View.class, DirectionButtonGroupView.class);
    binder.bindClass(ToolParametersButtonGroup.View.class, ToolParametersButtonGroupView.class);

    // RUNTIME_EXCEPTION messages get ScriptErrorDetailsCreator as their suggestion provider; load
    // also resolves the same class so that an instance is created at startup.
    binder.bindKeyToExtensionPoint(RobotMessageType.RUNTIME_EXCEPTION, SuggestionProvider.class,ScriptErrorDetailsCreator.class);

    // Adds the program screens to the ResolveView extension point.
    binder.bindToExtensionPoint(ResolveView.class, ProgramScreensResolveView.class);
  }

  /**
   * Applies G3 search styling through UIManager and binds the G3 card and panel classes. It is
   * public, so it can be called apart from bind, but then neither the G3 pulse validator nor the
   * shared bindings are registered.
   */
  public void bindG3(Binder binder)
  {
    // UIManager keys are global to the Swing look-and-feel defaults, so these values affect every
    // component that reads these keys. The equal RGB components of 179 give a mid-light gray for
    // both the result text and the field border.
    UIManager.put("SearchResults.fontSize", URFontFactory.Size.SMALL);
    UIManager.put("SearchResults.color", new Color(179, 179, 179));
    UIManager.put("SearchField.borderColor", new Color(179, 179, 179));

    // G3 adds only a footer to the program tree; G5 also adds a header and a view placed to its
    // left.
    binder.bindToExtensionPoint(FooterExtension.class, G3EditProgramTreeFooter.class);
    // Adds the G3 relative-waypoint strategy next to the shared PositionNodeMoveTabStrategy.
    binder.bindToExtensionPoint(MoveTabPointStrategy.class, G3RelativeWaypointMoveTabStrategy.class);

    // Side panels, panel contribution and play tooltip filter are the G3 layout pieces; bindG5
    // binds the same three interfaces to G5 classes.
    binder.bindClass(SidePlaceholders.class, G3SidePanels.class);
    binder.bindClass(ProgramPanel.ProgramPanelContribution.class, G3ProgramPanelContribution.class);
    binder.bindClass(ShowPlayToolTipFilter.class, G3ShowPlayToolTipFilter.class);

    // Each abstract command card interface maps to its G3 implementation. Cards missing from this
    // list, such as ProgramCard, are bound only by bindG5.
    binder.bindClass(EmptyCard.class, G3EmptyCard.class);
    binder.bindClass(MoveCard.class,G3MoveCard.class);
    binder.bindClass(WaypointCard.class,G3WaypointCard.class);
    binder.bindClass(NewSeekCard.class,G3NewSeekCard.class);
    binder.bindClass(SeekCard.class,G3SeekCard.class);

    binder.bindClass(PositionCard.class,G3PositionCard.class);
    binder.bindClass(NewPatternCard.class,G3NewPatternCard.class);

    binder.bindClass(SetCard.class, G3SetCard.class);
    binder.bindClass(WaitCard.class, G3WaitCard.class);
    binder.bindClass(AssignmentCard.class, G3AssignmentCard.class);
    binder.bindClass(ForceCard.class, G3ForceCard.class);
    binder.bindClass(SuppressedCard.class, G3SuppressedCard.class);
    binder.bindClass(CircleMoveCard.class, G3CircleMoveCard.class);
    binder.bindClass(TimerCard.class, G3TimerCard.class);
    binder.bindClass(MoveDirectionCard.class,G3MoveDirectionCard.class);
    // G3MoveDirectionCard also serves as the DirectionViewPart node provider, so both interfaces
    // resolve to the same card class.
    binder.bindClass(DirectionViewPart.NodeProvider.class,G3MoveDirectionCard.class);
    binder.bindClass(UntilCard.class, G3UntilCard.class);

    // G3 uses the Template class nested in BreakpointSynchronizationService, while G5 uses
    // BreakpointSynchronizationServiceImpl.
    binder.bindClass(BreakpointSynchronizationService.class, BreakpointSynchronizationService.Template.class);
    binder.bindClass(StepProgramService.class,G3StepProgramService.class);
  }

  /**
   * Applies G5 search styling and binds the G5 tree extensions, wait-node view parts, cards,
   * naming and stepping services. Like bindG3 it is public and leaves out the pulse validator,
   * which bind adds after calling it.
   */
  public void bindG5(Binder binder)
  {
    UIManager.put("SearchResults.fontSize", URFontFactory.Size.SMALL);
    UIManager.put("SearchResults.color", new Color(179, 179, 179));
    UIManager.put("SearchField.borderColor", new Color(179, 179, 179));
    //removes the border on search buttons
    UIManager.put("SearchButton.border", BorderFactory.createEmptyBorder());

    // Footer, header and left-of extensions decorate the program tree in G5, compared with a
    // footer alone in G3.
    binder.bindToExtensionPoint(FooterExtension.class, EditProgramTreeFooter.class);
    binder.bindToExtensionPoint(HeaderExtension.class, EditProgramTreeHeader.class);
    binder.bindToExtensionPoint(LeftOfExtension.class, AddNodeStructureView.class);
    binder.bindToExtensionPoint(MoveTabPointStrategy.class, G5RelativeWaypointMoveTabStrategy.class);
    binder.bindClass(ProgramPanel.ProgramPanelContribution.class,G5ProgramPanelContribution.class);
    binder.bindClass(ShowPlayToolTipFilter.class, G5ShowPlayToolTipFilter.class);

    // Only the G5 branch registers CreateProgramOnStartup as a startup hook.
    binder.bindToExtensionPoint(OnStartup.class, CreateProgramOnStartup.class);

    binder.bindClass(SidePlaceholders.class,G5SidePanels.class);
    // Wait-node view parts are keyed by WaitNode.Type only in the G5 branch: digital and analog
    // sensor waits here, and timer, no-wait and expression waits further down. bindG3 registers no
    // wait view parts.
    binder.bindKeyToExtensionPoint(WaitNode.Type.DIGITAL_SENSOR_WAIT,WaitNodeViewPart.class,WaitOnDigitalInputPanel.class);
    binder.bindKeyToExtensionPoint(WaitNode.Type.ANALOG_SENSOR_WAIT,WaitNodeViewPart.class, WaitOnAnalogInputPanel.class);

    binder.bindClass(EmptyCard.class, G5EmptyCard.class);
    binder.bindClass(MoveCard.class,G5MoveCard.class);
    binder.bindClass(NewSeekCard.class,G5NewSeekCard.class);
    binder.bindClass(SeekCard.class,G5SeekCard.class);
    binder.bindClass(WaypointCard.class,G5WaypointCard.class);
    binder.bindClass(PositionCard.class,G5PositionCard.class);
    binder.bindClass(ProgramCard.class,G5ProgramCard.class);
    binder.bindClass(NewPatternCard.class,G5NewPatternCard.class);

    // Two post renderers are added to tree cells, one for search results and one for breakpoint
    // indicators; both calls add to the same extension point.
    binder.bindToExtensionPoint(PostTreeCellRenderer.class, SearchPostRenderer.class);
    binder.bindToExtensionPoint(PostTreeCellRenderer.class, BreakpointIndicatorRenderer.class);

    binder.bindClass(SetCard.class, G5SetCard.class);
    // Timer, no-wait and expression waits complete the five WaitNode.Type keys registered for G5.
    binder.bindKeyToExtensionPoint(WaitNode.Type.TIMER_WAIT,WaitNodeViewPart.class,TimerWaitPanel.class);
    binder.bindKeyToExtensionPoint(WaitNode.Type.NO_WAIT,WaitNodeViewPart.class,NoWaitPanel.class);
    binder.bindKeyToExtensionPoint(WaitNode.Type.EXPRESSION_WAIT,WaitNodeViewPart.class,WaitForExpressionViewPart.class);
    binder.bindClass(WaitCard.class, G5WaitCard.class);
    binder.bindClass(AssignmentCard.class, G5AssignmentCard.class);
    binder.bindClass(ForceCard.class, G5ForceCard.class);
    binder.bindClass(SuppressedCard.class, G5SuppressedCard.class);
    binder.bindClass(CircleMoveCard.class, G5CircleMoveCard.class);
    // WaypointNamingStrategy is bound in this file only by bindG5; load resolves it for every
    // generation and adds it to the naming provider.
    binder.bindClass(WaypointNamingStrategy.class, G5WaypointNamingStrategy.class);
    binder.bindClass(TimerCard.class, G5TimerCard.class);
    binder.bindClass(MoveDirectionCard.class,G5MoveDirectionCard.class);
    binder.bindClass(DirectionViewPart.NodeProvider.class,G5MoveDirectionCard.class);
    binder.bindClass(UntilCard.class, G5UntilCard.class);

    // URCapNodeRenderer is added as a program tree node renderer only for G5.
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, URCapNodeRenderer.class);

    // G5 pairs its breakpoint synchronization and stepping services with the breakpoint indicator
    // renderer registered above.
    binder.bindClass(BreakpointSynchronizationService.class, BreakpointSynchronizationServiceImpl.class);
    binder.bindClass(StepProgramService.class,G5StepProgramService.class);
  }

  /**
   * Runs once the bindings exist and resolves objects through the builder. Any class requested
   * here must be bound or buildable, or the builder call fails before the later steps run.
   */
  @Override
  public void load(final Builder builder)
  {
    // The returned objects are discarded, so these three calls matter only for what building those
    // objects does.
    builder.get(ShowRobotMessagesFromController.class);
    builder.get(ScriptErrorDetailsCreator.class);
    builder.get(ScriptErrorDialogCreator.class);
    // Sets the tree cell renderer on the panel before the row toggle is queued, so the redraw that
    // the toggle triggers uses this renderer.
    builder.get(ProgramPanel.class).setTreeCellRenderer(builder.get(ProgramTreeCellRenderer.class));

    // The tree update is deferred to a later run rather than done inside load; builder and the
    // panel lookups are read again when the Runnable runs.
    SwingUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        // Collapsing row 0 and then expanding it leaves the top row expanded; reversing the two
        // calls would leave it collapsed.
        builder.get(ProgramPanel.class).getProgramTree().collapseRow(0);
        builder.get(ProgramPanel.class).getProgramTree().expandRow(0);
      }
    });

    // EditProgramTreeDecoration is resolved only for G5, matching the G5-only header, footer and
    // left-of extensions bound in bindG5.
    if (generation == GenerationService.Generation.G5)
    {
      builder.get(EditProgramTreeDecoration.class);
    }
    // The main panel is passed to ProgramFileAction through a static setter, so it is shared by
    // all users of that class rather than held per instance.
    MainPanel flipManager = builder.get(MainPanel.class);
    ProgramFileAction.setFlipManager(flipManager);
    // The waypoint naming strategy is added to the shared naming provider, which then holds it
    // alongside any strategies added elsewhere.
    NamingStrategyProvider namingStrategyProvider = builder.get(NamingStrategyProvider.class);
    namingStrategyProvider.add(builder.get(WaypointNamingStrategy.class));
    // The listener is an anonymous Template subclass that overrides only installationModified and
    // keeps a reference to builder.
    EventManager eventSource = builder.get(EventManager.class);
    eventSource.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {
      @Override
      public void installationModified() {
        // ProgramControl is looked up on each installation change rather than once at load, so the
        // listener uses whatever instance the builder returns at that moment, and every
        // modification calls stopProgram.
        ProgramControl control = builder.get(ProgramControl.class);
        control.stopProgram();
      }
    });
  }
}
