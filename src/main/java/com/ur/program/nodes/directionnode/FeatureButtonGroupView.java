/*
 * Swing panel with two radio buttons: use the shared feature, or pick a custom feature from a
 * combobox. Each update rebuilds the combobox model around the given feature reference, selects
 * the matching radio and enables the combobox only for the custom choice. Radio and combobox
 * events go through updateViewModel to the FeatureButtonGroup service, except while isUpdating is
 * set during update. setService must run before user events arrive.
 */
package com.ur.program.nodes.directionnode;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.safety.FeatureIconAndLabelProvider;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FeatureButtonGroupView extends JPanel implements FeatureButtonGroup.View {

  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JRadioButton sharedFeatureSelection;
  private JRadioButton customFeatureSelection;
  private JComboBox customFeatureCombobox;

  private final ViewContext viewContext;
  /**
   * Held only to build a fresh FeatureComboBoxModel on each update.
   */
  private final FeaturesLookup featuresLookup;
  private final RobotInstallationLookupService installationLookup;
  private final ProgramReferenceService programReferenceService;
  private final ProgramFeatureService programFeatureService;

  private FeatureButtonGroup service;
  private boolean isUpdating = false;

  @Inject
  public FeatureButtonGroupView(ViewContext viewContext, FeaturesLookup featuresLookup, RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService, ProgramFeatureService programFeatureService) {
    this.viewContext = viewContext;
    this.featuresLookup = featuresLookup;
    this.installationLookup = installationLookup;
    this.programReferenceService = programReferenceService;
    this.programFeatureService = programFeatureService;
    initComponents();
  }
  
  private void initComponents() {
    TextResource textRes = viewContext.getTextResource(TextResource.class);
    WidgetFactory widgetFactory = viewContext.createWidgetFactory();
            
    // radiobuttons
    sharedFeatureSelection = new JRadioButton();
    sharedFeatureSelection.setName("MoveDirectionCard.useSharedFeature");
    customFeatureSelection = new JRadioButton();
    customFeatureSelection.setName("MoveDirectionCard.useCustomFeature");
    buttonGroup.add(sharedFeatureSelection);
    buttonGroup.add(customFeatureSelection);
    
    // combobox
    customFeatureCombobox = widgetFactory.createComboBox(new FeatureIconAndLabelProvider(), new Object[0]);
    customFeatureCombobox.setName("MoveDirectionCard.featureCombobox");

    // prepare combobox contents and rendering
    TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
    ComboBoxRenderer.bindRenderer(customFeatureCombobox, renderingStrategy);
    // This setRenderer call comes after bindRenderer, so ContributedComboBoxRenderer is the list
    // renderer in effect, wrapping the same TopLevelFeatureRenderingStrategy.
    customFeatureCombobox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));

    // build layout
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
   
    // header row
    gbc.gridx = 1;
    gbc.gridy = 0;
    add(new JLabel(textRes.Feature()), gbc);
    
    // row spacer
    gbc.gridy = 1;
    add(Box.createVerticalStrut(24));    
    
    // shared feature row
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    add(sharedFeatureSelection, gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 1;
    // With weight 0 in column 0 and 6 in column 1, all extra width goes to column 1, so the label
    // and combobox stretch while the radios keep their size.
    gbc.weightx = 6.0;
    // Wrapped in html so the JLabel can break long text onto several lines instead of clipping it.
    add(new JLabel(tagWithHtml(textRes.UseSharedFeature())), gbc);
    
    // custom feature row    
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0;
    add(customFeatureSelection, gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 1;
    gbc.weightx = 6.0;
    add(customFeatureCombobox, gbc);
    
    // row spacer
    gbc.gridy = 4;
    // Adds 32 pixels of empty height below the custom row.
    add(Box.createVerticalStrut(32), gbc);

    // hook up listeners
    sharedFeatureSelection.addActionListener(new RadioButtonSelectionListener());
    customFeatureSelection.addActionListener(new RadioButtonSelectionListener());
    customFeatureCombobox.addActionListener(new ActionListener() {      
      @Override
      public void actionPerformed(ActionEvent e) {
        updateViewModel();
      }
    });
    
  }
  
  private String tagWithHtml(String input) {
    StringBuilder sb = new StringBuilder();
    // For example "Shared" becomes "<html>Shared</html>"; a null input gives "<html>null</html>".
    return sb.append("<html>").append(input).append("</html>").toString();
  }
  
  public class RadioButtonSelectionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent evt) {
      // Enables the combobox only while the custom choice is selected, then reports the new
      // choice.
      customFeatureCombobox.setEnabled(customFeatureSelection.isSelected());
      updateViewModel();
    }
  }

  private void updateViewModel() {
    if (!isUpdating) {
      // The combobox item is sent even in shared mode; FeatureButtonGroup ignores it there.
      service.viewChanged(new FeatureButtonGroup.ViewModel((GeomFeatureReferenceBase) customFeatureCombobox.getSelectedItem(),
                                                           sharedFeatureSelection.isSelected()));
    }
  }
  
  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public void update(FeatureButtonGroup.ViewModel viewModel) {
    // Any listener event raised during these programmatic changes is kept from the service by this
    // flag, so a refresh never writes back to the node.
    isUpdating = true;

    // A new model is built on every refresh around the current reference, which in shared mode is
    // the enclosing motion node's feature, so the disabled combobox still shows it.
    customFeatureCombobox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService,
                                                            viewModel.featureReference, featuresLookup, true, programFeatureService));

    if (viewModel.useShared) {
      sharedFeatureSelection.setSelected(true);
    }
    else {
      customFeatureSelection.setSelected(true);
    }
    // setSelected fires no action event, so the combobox state is set here instead of through
    // RadioButtonSelectionListener.
    customFeatureCombobox.setEnabled(customFeatureSelection.isSelected());
 
    isUpdating = false;
  }
  
  @Override
  public void setService(FeatureButtonGroup service) {
    this.service = service;
  }
  
}
