/*
 * Builds the Swing card that edits a wait program node and keeps it in step with that node in both
 * directions. updateCard copies the node's state into the radio buttons, the pin combo boxes and
 * the number fields. While it runs, `updated` is false, so the listeners that these programmatic
 * changes fire do not write back. User actions reach handlers that push values into the WaitNode;
 * a change of sensor selection then runs updateCard again. A masterboard stream supplies analog
 * input range bytes per pin, which decide whether the analog value shows mA or volts and which
 * validator checks it.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g3.URRadioButton;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Card for one WaitNode, reached through getNode(); the widget fields below exist only after
 * initComponents has run in the constructor.
 */
public class G3WaitCard extends WaitCard {

  /**
   * Range byte that marks an analog input pin as a current input: an entry of analogRange equal to
   * this selects the mA unit and the current validator, and any other value selects volts and the
   * potential validator.
   */
  public static final int _4_TO_20mA = 0;

  private final IOService ioService;
  private final InstallationComponentLookup installationLookupService;
  /**
   * The same field object is placed in the expression row by initComponents and bound to the
   * current node by updateCard.
   */
  private final ExpressionField expEdit;
  private final WidgetFactory widgetFactory;
  private final WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider;
  private final ViewContext viewContext;

  /**
   * False only while updateCard runs. The radio and combo handlers check it so that selections
   * made by updateCard itself do not write back into the node; the number-field and
   * expression-field action listeners do not check it.
   */
  private boolean updated = true;
  /**
   * Indexed by AnalogIOPin.getPin(), so pin numbers must be valid indexes. It starts as four
   * zeros, so until the masterboard stream delivers an array every analog pin compares equal to
   * _4_TO_20mA and shows mA; after that it is replaced by the delivered array.
   */
  private byte[] analogRange = new byte[4];

  private JComboBox analogComparisonComboBox;
  private JComboBox analogSensorSelection;
  private JComboBox digitalSensorSelection;
  private JComboBox digitalValueComboBox;
  private URRadioButton analogSensorWaitRadioButton;
  private NumberField analogValue;
  private NumberField waitTimeTextField;
  private URRadioButton digitalSensorWaitRadioButton;
  /**
   * Belongs to the button group but is never added to a panel; selecting it for an UNDEFINED node
   * leaves every visible wait option unselected.
   */
  private JRadioButton noneSelectedInvisibleRadioButton;
  private URRadioButton expressionWaitRadioButton;
  private ButtonGroup waitButtonGroup;
  private URRadioButton noWaitRadioButton;
  private URRadioButton timeWaitRadioButton;

  /**
   * Injected dependencies are stored first because initComponents reads viewContext and
   * widgetFactory, and the setName calls need the widgets that initComponents creates.
   */
  @Inject
  // CHECKSTYLE:OFF
  public G3WaitCard(IOService ioService, InstallationComponentLookup installationLookupService, ExpressionField expEditor, WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider, @Source(Masterboard.class) Recipe<Masterboard> masterboardRecipe, ViewContext viewContext) {
    // CHECKSTYLE:ON
    this.ioService = ioService;
    this.installationLookupService = installationLookupService;
    expEdit = expEditor;
    // Must be set before initComponents, which builds both number fields through this factory.
    widgetFactory = viewContext.createWidgetFactory();
    this.waitNodeValidationStrategyProvider = waitNodeValidationStrategyProvider;
    this.viewContext = viewContext;

    initComponents();
    // Fixed component names, independent of the translated button texts.
    noWaitRadioButton.setName("noWait.waitCard");
    timeWaitRadioButton.setName(WaitCard.WAIT_TIME);
    digitalSensorWaitRadioButton.setName("waitOnDigitalInput.waitCard");
    analogSensorWaitRadioButton.setName("waitOnAnalogInput.waitCard");
    expressionWaitRadioButton.setName("waitOnExpressoin.waitCard");
    digitalSensorSelection.setName("selectDigitalInput.waitCard");
    analogSensorSelection.setName("selectAnalogInput.waitCard");
    waitTimeTextField.setName(WaitCard.INPUT_WAIT_TIME_IN_SECONDS);

    // One rendering strategy instance serves both pin combo boxes.
    PinRenderingStrategy renderingStrategy = new PinRenderingStrategy();
    ComboBoxRenderer.bindRenderer(digitalSensorSelection, renderingStrategy);
    ComboBoxRenderer.bindRenderer(analogSensorSelection, renderingStrategy);

    // Maps each masterboard update to its analog input range bytes, lets the Recipe drop values
    // equal to the previous one, and delivers the rest on the UI thread so that widgets are
    // touched there.
    masterboardRecipe
      .map(new Function<Masterboard, byte[]>() {
        public byte[] call(Masterboard masterboard) {
          return masterboard.getAnalogInputRange();
        }
      })
      .distinctUntilChanged()
      .executeOnUIThread()
      .forEach(new Consumer<byte[]>() {
        @Override
        public void accept(byte[] analogRange) {
          G3WaitCard.this.analogRange = analogRange;
          // The stream can deliver before any node is shown; the range is then only stored, and
          // the next updateCard reads it.
          if (getNode() != null) {
            updateAnalogUnitLabel();
            // Uses the node's analog input rather than the combo selection to pick the validator
            // after a range change.
            updateAnalogValidationStrategy(((WaitNode) getNode()).getAnalogInput());
          }
        }
      });

    assignHelpIds();
  }

  private void assignHelpIds() {
    // Links this card to its help page id.
    HelpLoader.assignHelpId(this, "gui:command_wait");
  }

  /**
   * Full refresh from the node: wait time, selected wait type, digital and analog pin lists with
   * their selections, comparison and value, then the analog unit, mode and validator. It is also
   * re-run by the two sensor-selection handlers after they change the node.
   */
  @Override
  protected void updateCard() {
    
    TextResource resource = viewContext.getTextResource(TextResource.class);

    // Every setSelected, setModel and setSelectedIndex below fires listeners; this makes those
    // handlers ignore them until the last line restores the flag.
    updated = false;

    WaitNode node = (WaitNode) getNode();
    expEdit.setNodeWithExpression(node);

    // The text is set before the validator and mode are installed.
    waitTimeTextField.setText(node.getWaitTime() + "");
    waitTimeTextField.setErrorValidationStrategy(new ValidationStrategy[]{waitNodeValidationStrategyProvider.getWaitTimeValidator()});
    waitTimeTextField.setMode(Mode.PositiveNumbers);

    // Maps the node type to exactly one button in the group; a type not listed is only logged, and
    // the previous selection stays.
    switch (node.getType()) {
      case UNDEFINED:
        waitButtonGroup.setSelected(noneSelectedInvisibleRadioButton.getModel(), true);
        break;
      case NO_WAIT:
        waitButtonGroup.setSelected(noWaitRadioButton.getModel(), true);
        break;
      case TIMER_WAIT:
        waitButtonGroup.setSelected(timeWaitRadioButton.getModel(), true);
        break;
      case DIGITAL_SENSOR_WAIT:
        waitButtonGroup.setSelected(digitalSensorWaitRadioButton.getModel(), true);
        break;
      case ANALOG_SENSOR_WAIT:
        waitButtonGroup.setSelected(analogSensorWaitRadioButton.getModel(), true);
        break;
      case EXPRESSION_WAIT:
        waitButtonGroup.setSelected(expressionWaitRadioButton.getModel(), true);
        break;
      default:
        Log.error("Unsupported wait-type: " + node.getType());
        break;
    }

    // When the expression option is not selected the expression field is reset to a white
    // background; when it is selected, its background is left unchanged.
    if (!expressionWaitRadioButton.isSelected()) {
      expEdit.setBackground(Color.WHITE);
    }

    //populate digital sensor selection combo
    PinComboBoxModel digitalPinComboBoxModel = new PinComboBoxModel();

    // Index 0 is a placeholder text rather than a Pin, so the handlers treat choosing it as "no
    // input" and the default selection below can use getElementAt(0).
    digitalPinComboBoxModel.addElement(resource.tokenDigitalInputAbbrev());

    // Accept pins that are either unassigned digital inputs or unassigned boolean registers
    // with a user-defined name.
    
    Conjunction namedBooleanRegisterFilter = new Conjunction(
        new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
        new Predicate.ByType(Register.class),
        new IOService.WithUserDefinedName()
    );    
    
    // A pin is offered if either branch matches: an unassigned digital input, or an unassigned
    // boolean register of type Register that has a user-defined name.
    Disjunction digitalInputFilter = new Disjunction();
    digitalInputFilter.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
    digitalInputFilter.addFilter(namedBooleanRegisterFilter);
    
    List<Pin> digitalInputs = CollectionUtils.filter(ioService.getAllInputs(), digitalInputFilter);
    digitalPinComboBoxModel.addAllElements(digitalInputs);

    // With no stored pin reference the placeholder entry is selected; otherwise the model selects
    // the entry matching the node's reference.
    if (node.getDigitalPinReference() == null) {
      // Select "<Digital In>" as default choice
      digitalPinComboBoxModel.setSelectedItem(digitalPinComboBoxModel.getElementAt(0));
    } else {
      digitalPinComboBoxModel.selectPinReference(node.getDigitalPinReference());
    }

    digitalSensorSelection.setModel(digitalPinComboBoxModel);

    // The index follows the order of the Lo and Hi entries added in initComponents; the value and
    // comparison controls stay disabled until a pin is chosen.
    digitalValueComboBox.setSelectedIndex(node.getDigitalValue());
    digitalValueComboBox.setEnabled(node.getDigitalPinReference() != null);

    //populate analog sensor selection combo
    PinComboBoxModel analogPinComboBoxModel = new PinComboBoxModel();
    // Entries in order: placeholder, analog input pins, custom analog input pins, then only those
    // general-purpose float input registers that have a user-defined name.
    analogPinComboBoxModel.addElement(resource.tokenAnalogInputAbbrev());
    analogPinComboBoxModel.addAllElements(ioService.getAllAnalogInputPins());
    analogPinComboBoxModel.addAllElements(ioService.getCustomAnalogInputPins());
    analogPinComboBoxModel.addAllElements(CollectionUtils.filter(
        Arrays.asList(ioService.getGeneralPurposeFloatInputRegisters()), 
            new IOService.WithUserDefinedName()));

    if (node.getAnalogPinReference() == null) {
      // Select "<Analog In>" as default choice
      analogPinComboBoxModel.setSelectedItem(analogPinComboBoxModel.getElementAt(0));
    } else {
      analogPinComboBoxModel.selectPinReference(node.getAnalogPinReference());
    }

    analogSensorSelection.setModel(analogPinComboBoxModel);

    //update analog comparison combo
    analogComparisonComboBox.setSelectedIndex(node.getAnalogComparison());
    analogComparisonComboBox.setEnabled(node.getAnalogPinReference() != null);

    // Make sure we don't have any validation strategies installed before setting the text
    analogValue.setErrorValidationStrategy(new ValidationStrategy[]{ValidationStrategy.ALWAYS_VALID});
    updateAnalogUnitLabel();
    analogValue.setText(node.getAnalogValue() + "");
    analogValue.setEnabled(node.getAnalogPinReference() != null);

    // Read after the model is set, so this is either the node's pin or the placeholder text. The
    // placeholder is neither a Register nor an AnalogIOPin, so it gets PositiveNumbers mode and
    // the number validator.
    Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();
    updateAnalogMode(selectedAnalogSensor);
    updateAnalogValidationStrategy(selectedAnalogSensor);

    // The IMMI component's enabled state switches the popup bounds listener on or off for the
    // digital input combo.
    Immi immi = installationLookupService.getComponent(Immi.class);
    boolean enabled = immi.isEnabled();

    BoundsPopupMenuListener.enableOnComboBox(digitalSensorSelection, enabled);
    
    updated = true;
  }

  /**
   * Picks the analog value unit from the node's analog input. For example, an AnalogIOPin with pin
   * 2 and analogRange[2] == 0 shows mA, while any other byte shows volts. A Register shows no
   * unit, and any other input, null included, shows mA.
   */
  private void updateAnalogUnitLabel() {
    WaitNode node = (WaitNode) getNode();

    if (node.getAnalogInput() instanceof Register) {
      analogValue.setUnit("");
    } else if (node.getAnalogInput() instanceof AnalogIOPin) {
      AnalogIOPin iap = (AnalogIOPin) node.getAnalogInput();

      if (analogRange[iap.getPin()] == _4_TO_20mA) {
        analogValue.setUnit(Units.getText().unitMa());
      } else {
        analogValue.setUnit(Units.getText().unitVolts());
      }
    } else {
      analogValue.setUnit(Units.getText().unitMa());
    }
  }

  /**
   * Applies the typed wait time. For example, "0.5" becomes setWaitTimeAndType(0.5). "-1" shows
   * the not-positive error and restores the node's time. "abc" throws on parsing and shows the
   * not-a-number error. Because the catch takes any Exception, a failure inside setWaitTimeAndType
   * also restores the text and shows the not-a-number message.
   */
  private void parseTimeValue() {
    WaitNode node = (WaitNode) getNode();

    try {
      double value = PrimitiveUtils.parseDouble(waitTimeTextField.getText());

      if (value < 0) {
        URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(viewContext.getTextResource(TextResource.class).errorTimeNotPositive()));
        waitTimeTextField.setText(node.getWaitTime() + "");
      } else {
        node.setWaitTimeAndType(value);
      }
    } catch (Exception e) {
      URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(viewContext.getTextResource(TextResource.class).notANumber()));
      waitTimeTextField.setText(node.getWaitTime() + "");
    }
  }

  /**
   * Unlike the wait time, no sign check happens here; the field's mode decides whether negatives
   * can be typed. On any exception the node's value is restored before the dialog opens.
   */
  private void parseAnalogValue() {
    WaitNode node = (WaitNode) getNode();

    try {
      double analogVal = PrimitiveUtils.parseDouble(analogValue.getText());
      node.setAnalogValueAndType(analogVal);
    } catch (Exception e) {
      analogValue.setText(node.getAnalogValue() + "");
      URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(viewContext.getTextResource(TextResource.class).illegalValue()));
    }
  }

  /**
   * Register and the placeholder text use the plain number validator. For an AnalogIOPin, the
   * range byte of the node's analog input pin chooses between the current validator (byte equal to
   * _4_TO_20mA) and the potential validator.
   */
  private void updateAnalogValidationStrategy(Object selectedAnalogSensor) {
    ValidationStrategy validationStrategy;

    if (selectedAnalogSensor instanceof Register) {
      validationStrategy = waitNodeValidationStrategyProvider.getNumberValidator();
    } else if (selectedAnalogSensor instanceof AnalogIOPin) {
      AnalogIOPin iap = (AnalogIOPin) ((WaitNode) getNode()).getAnalogInput();

      if (analogRange[iap.getPin()] == _4_TO_20mA) {
        validationStrategy = waitNodeValidationStrategyProvider.getElectricalCurrentValidator();
      } else {
        validationStrategy = waitNodeValidationStrategyProvider.getElectricalPotentialValidator();
      }
    } else {
      validationStrategy = waitNodeValidationStrategyProvider.getNumberValidator();
    }

    analogValue.setErrorValidationStrategy(new ValidationStrategy[]{validationStrategy});
  }

  /**
   * Registers get Standard mode; pins and the placeholder get PositiveNumbers.
   */
  private void updateAnalogMode(Object selectedAnalogSensor) {
    Mode mode;

    if (selectedAnalogSensor instanceof Register) {
      mode = Mode.Standard;
    } else {
      mode = Mode.PositiveNumbers;
    }

    analogValue.setMode(mode);
  }

  /**
   * Clears the node's input that belongs to the given wait type; the timer and no-wait types have
   * no input, so nothing happens for them.
   */
  private void resetCorrespondingInputs(Type tab) {
    WaitNode node = (WaitNode) getNode();
    switch (tab) {
      case DIGITAL_SENSOR_WAIT:
        node.setDigitalInput(null);
        break;
      case ANALOG_SENSOR_WAIT:
        node.setAnalogInput(null);
        break;
      case EXPRESSION_WAIT:
        node.setExpression(null);
        break;
      default:
        break;
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    TextResource resource = viewContext.getTextResource(TextResource.class);
    
    waitButtonGroup = new ButtonGroup();
    noneSelectedInvisibleRadioButton = new JRadioButton();
    JPanel mainPanel = new JPanel();
    JPanel waitTitlePanel = new JPanel();
    JLabel commandLabel = new JLabel();
    JLabel descriptionLabel = new JLabel();
    JPanel spacerPanel = new JPanel();
    JPanel noWaitPanel = new JPanel();
    noWaitRadioButton = new URRadioButton();
    JPanel timeWaitPanel = new JPanel();
    timeWaitRadioButton = new URRadioButton();
    // Parses first, then selects the time option. If the option was not already selected, this
    // fires its item listener and, outside updateCard, sets the node to TIMER_WAIT.
    waitTimeTextField = widgetFactory.createNumberField(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        parseTimeValue();
        timeWaitRadioButton.setSelected(true);
      }
    });
    JPanel digitalInputPanel = new JPanel();
    digitalSensorWaitRadioButton = new URRadioButton();
    digitalSensorSelection = new ComboBox();
    digitalValueComboBox = new JComboBox();
    JPanel analogInputPanel = new JPanel();
    analogSensorWaitRadioButton = new URRadioButton();
    analogSensorSelection = new ComboBox();
    analogComparisonComboBox = new JComboBox();
    // Only parses; unlike the time field it does not select its radio button.
    analogValue = widgetFactory.createNumberField(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        parseAnalogValue();
      }
    });
    // Shows at least one and at most eight decimals, e.g. 1.123456789 displays as 1.12345679.
    analogValue.setFormat(new DecimalFormat("0.0#######"));
    JPanel expressionPanel = new JPanel();
    expressionWaitRadioButton = new URRadioButton();
    JTextField expressionTextField = expEdit;

    // Added to the group only, so it can hold the group's selection without being visible.
    waitButtonGroup.add(noneSelectedInvisibleRadioButton);
    noneSelectedInvisibleRadioButton.setText("iAmInvisible");

    setLayout(new FlowLayout(FlowLayout.LEFT));

    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    waitTitlePanel.setLayout(new BorderLayout());

    // Wraps the translated command name in an HTML heading for the label.
    commandLabel.setText(
      new StringBuilder()
      .append("<html><h1>")
      .append(viewContext.getTextResource(CommandNamesResource.class).Wait())
      .append("</h1></html>")
      .toString()
    );
    waitTitlePanel.add(commandLabel, BorderLayout.NORTH);

    descriptionLabel.setText(resource.commandWait()); // NOI18N
    waitTitlePanel.add(descriptionLabel, BorderLayout.CENTER);

    mainPanel.add(waitTitlePanel);

    spacerPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    spacerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    mainPanel.add(spacerPanel);

    noWaitPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    waitButtonGroup.add(noWaitRadioButton);
    noWaitRadioButton.setText(resource.noWait()); // NOI18N
    noWaitRadioButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        noWaitRadioButtonItemStateChanged(evt);
      }
    });
    noWaitPanel.add(noWaitRadioButton);

    mainPanel.add(noWaitPanel);

    timeWaitPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    waitButtonGroup.add(timeWaitRadioButton);
    timeWaitRadioButton.setText(resource.waitXxx()); // NOI18N
    timeWaitRadioButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        timeWaitRadioButtonItemStateChanged(evt);
      }
    });
    timeWaitPanel.add(timeWaitRadioButton);

    waitTimeTextField.setHorizontalAlignment(SwingConstants.TRAILING);
    // Placeholder text until updateCard writes the node's wait time.
    waitTimeTextField.setText("0.01");
    // One to three decimals, e.g. 0.01 stays 0.01 and 1.23456 displays as 1.235.
    waitTimeTextField.setFormat(new DecimalFormat("0.0##"));
    waitTimeTextField.setUnit(Units.getText().unitSeconds());
    waitTimeTextField.setUnitWidth(70);
    waitTimeTextField.setMinimumSize(new java.awt.Dimension(100, 28));
    waitTimeTextField.setPreferredSize(new java.awt.Dimension(120, 28));
 
    timeWaitPanel.add(waitTimeTextField);

    mainPanel.add(timeWaitPanel);

    digitalInputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    waitButtonGroup.add(digitalSensorWaitRadioButton);
    digitalSensorWaitRadioButton.setText(resource.waitForDigitalInput()); // NOI18N
    digitalSensorWaitRadioButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        digitalSensorWaitRadioButtonItemStateChanged(evt);
      }
    });
    digitalInputPanel.add(digitalSensorWaitRadioButton);

    // Placeholder contents; updateCard swaps in a PinComboBoxModel built from the IO service.
    digitalSensorSelection.setModel(new DefaultComboBoxModel<String>(new String[]{"digital_in[0]", "digital_in[1]", "digital_in[2]", "digital_in[3]", "digital_in[4]", "digital_in[5]", "digital_in[6]", "digital_in[7]", "digital_in[8]", "digital_in[9]"}));
    digitalSensorSelection.setMaximumSize(new java.awt.Dimension(160, 27));
    digitalSensorSelection.setPreferredSize(new java.awt.Dimension(120, 28));
    // The prototype value fixes the popup width calculation instead of measuring every pin name.
    digitalSensorSelection.setPrototypeDisplayValue("XXXXXXXXX");
    digitalSensorSelection.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        digitalSensorSelectionActionPerformed();
      }
    });
    digitalInputPanel.add(digitalSensorSelection);

    // Order matters: index 0 is Lo and index 1 is Hi, matching the node's digital value.
    DefaultComboBoxModel<String> comboBoxModel = new DefaultComboBoxModel<String>();
    comboBoxModel.addElement(LanguagePack.getTextResource().tokenDigitalLo());
    comboBoxModel.addElement(LanguagePack.getTextResource().tokenDigitalHi());
    digitalValueComboBox.setModel(comboBoxModel);
    digitalValueComboBox.setMinimumSize(new java.awt.Dimension(52, 24));
    digitalValueComboBox.setPreferredSize(new java.awt.Dimension(80, 28));
    digitalValueComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        digitalValueComboBoxActionPerformed();
      }
    });
    digitalInputPanel.add(digitalValueComboBox);

    mainPanel.add(digitalInputPanel);

    analogInputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    waitButtonGroup.add(analogSensorWaitRadioButton);
    analogSensorWaitRadioButton.setText(resource.waitForAnalogInput()); // NOI18N
    analogSensorWaitRadioButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        analogSensorWaitRadioButtonItemStateChanged(evt);
      }
    });
    analogInputPanel.add(analogSensorWaitRadioButton);

    // Placeholder contents, replaced by updateCard.
    analogSensorSelection.setModel(new DefaultComboBoxModel<String>(new String[]{"analog_in[0]", "analog_in[1]", "analog_in[2]", "analog_in[3]"}));
    analogSensorSelection.setMinimumSize(new java.awt.Dimension(120, 28));
    analogSensorSelection.setPreferredSize(new java.awt.Dimension(120, 28));
    analogSensorSelection.setPrototypeDisplayValue("XXXXXXXXX");
    analogSensorSelection.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        analogSensorSelectionActionPerformed();
      }
    });
    analogInputPanel.add(analogSensorSelection);

    analogComparisonComboBox.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
    // The selected index, 0 for ">" and 1 for "<", is what the node stores as its comparison.
    analogComparisonComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{">", "<"}));
    analogComparisonComboBox.setMinimumSize(new java.awt.Dimension(40, 24));
    analogComparisonComboBox.setPreferredSize(new java.awt.Dimension(40, 28));
    analogComparisonComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        analogComparisonComboBoxActionPerformed();
      }
    });
    analogInputPanel.add(analogComparisonComboBox);

    analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
    analogValue.setText("0.0");
    analogValue.setPreferredSize(new java.awt.Dimension(90, 28));
    analogInputPanel.add(analogValue);

    mainPanel.add(analogInputPanel);

    expressionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    waitButtonGroup.add(expressionWaitRadioButton);
    expressionWaitRadioButton.setText(resource.Expression());
    expressionWaitRadioButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        expressionWaitRadioButtonItemStateChanged(evt);
      }
    });
    
    expressionPanel.add(expressionWaitRadioButton);

    // On Enter in the expression field, the node is told its text changed and then the expression
    // option is selected, which sets the node type through its item listener when outside
    // updateCard.
    expressionTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        //CHECKSTYLE:OFF
        
        ((WaitNode)getNode()).textHasChanged();
        
        //CHECKSTYLE:ON
          
        expressionWaitRadioButton.setSelected(true);

      }
    });

    // The shared expression field is styled here and placed directly in the expression row.
    expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
    expressionTextField.setPreferredSize(new Dimension(280,31));
    expressionPanel.add(expressionTextField);

    mainPanel.add(expressionPanel);

    add(mainPanel);
  }// </editor-fold>//GEN-END:initComponents

  /**
   * The four plain option buttons differ only in the type they pass on.
   */
  private void analogSensorWaitRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_analogSensorWaitRadioButtonItemStateChanged
    resetSelectionOnTypeChange(evt, Type.ANALOG_SENSOR_WAIT);
  }//GEN-LAST:event_analogSensorWaitRadioButtonItemStateChanged

  private void digitalSensorWaitRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_digitalSensorWaitRadioButtonItemStateChanged
    resetSelectionOnTypeChange(evt, Type.DIGITAL_SENSOR_WAIT);
  }//GEN-LAST:event_digitalSensorWaitRadioButtonItemStateChanged

  private void timeWaitRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_timeWaitRadioButtonItemStateChanged
    resetSelectionOnTypeChange(evt, Type.TIMER_WAIT);
  }//GEN-LAST:event_timeWaitRadioButtonItemStateChanged

  private void noWaitRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_noWaitRadioButtonItemStateChanged
    resetSelectionOnTypeChange(evt, Type.NO_WAIT);
  }//GEN-LAST:event_noWaitRadioButtonItemStateChanged

  /**
   * Selecting a button fires DESELECTED for the old one and SELECTED for the new one; only the
   * SELECTED event, and only outside updateCard, changes the node type and resets its other
   * settings.
   */
  private void resetSelectionOnTypeChange(ItemEvent evt, Type newState) {
    if (updated && evt.getStateChange() == ItemEvent.SELECTED) {
      ((WaitNode) getNode()).setTypeAndResetOthers(newState);
    }
  }

  /**
   * A combo box fires its action even when the same index is chosen again, so the node is only
   * written when the index differs from its stored comparison.
   */
  private void analogComparisonComboBoxActionPerformed() {//GEN-FIRST:event_analogComparisonComboBoxActionPerformed
    if (updated) {
      int comparison = analogComparisonComboBox.getSelectedIndex();
      if (comparison != ((WaitNode) getNode()).getAnalogComparison()) {
        ((WaitNode) getNode()).setAnalogComparisonAndType(comparison);
      }
    }
  }//GEN-LAST:event_analogComparisonComboBoxActionPerformed

  /**
   * Same guard as the comparison combo: the node is written only for a changed Lo/Hi index.
   */
  private void digitalValueComboBoxActionPerformed() {//GEN-FIRST:event_digitalValueComboBoxActionPerformed
    if (updated) {
      int digitalValue = digitalValueComboBox.getSelectedIndex();
      if (digitalValue != ((WaitNode) getNode()).getDigitalValue()) {
        ((WaitNode) getNode()).setDigitalValueAndType(digitalValue);
      }
    }
  }//GEN-LAST:event_digitalValueComboBoxActionPerformed

  /**
   * A Pin entry becomes the node's analog input; the placeholder clears it. updateCard then
   * refreshes the enabled states, unit, mode and validator for the new selection.
   */
  private void analogSensorSelectionActionPerformed() {//GEN-FIRST:event_analogSensorSelectionActionPerformed
    if (updated) {
      Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();

      if (selectedAnalogSensor instanceof Pin) {
        ((WaitNode) getNode()).setAnalogInputAndType((Pin) selectedAnalogSensor);
      } else {
        resetCorrespondingInputs(Type.ANALOG_SENSOR_WAIT);
      }

      updateCard();
    }
  }//GEN-LAST:event_analogSensorSelectionActionPerformed

  /**
   * Works like the analog handler: a Pin sets the digital input, the placeholder clears it, and
   * the card is refreshed.
   */
  private void digitalSensorSelectionActionPerformed() {//GEN-FIRST:event_digitalSensorSelectionActionPerformed
    if (updated) {
      Object selectedDigitalSensor = digitalSensorSelection.getSelectedItem();

      if (selectedDigitalSensor instanceof Pin) {
        ((WaitNode) getNode()).setDigitalInputAndType((Pin) selectedDigitalSensor);
      } else {
        resetCorrespondingInputs(Type.DIGITAL_SENSOR_WAIT);
      }

      updateCard();
    }
  }//GEN-LAST:event_digitalSensorSelectionActionPerformed

  /**
   * Same rule as resetSelectionOnTypeChange, written out inline for the expression type.
   */
  private void expressionWaitRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_expressionWaitRadioButtonItemStateChanged
    if (updated && evt.getStateChange() == ItemEvent.SELECTED) {
      ((WaitNode) getNode()).setTypeAndResetOthers(Type.EXPRESSION_WAIT);
    }
  }//GEN-LAST:event_expressionWaitRadioButtonItemStateChanged
}
