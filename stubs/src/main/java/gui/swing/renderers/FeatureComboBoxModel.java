// Stand-in for PolyScope's FeatureComboBoxModel (the host, not part of this project): a combo box model of references to the features, with the given reference selected (none when none is given).
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;

import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;

import javax.swing.DefaultComboBoxModel;

public class FeatureComboBoxModel extends DefaultComboBoxModel<Object> {
  public FeatureComboBoxModel(InstallationComponentLookup installationLookup, ProgramReferenceService programReferenceService,
      GeomFeatureReferenceBase selected, FeaturesLookup featuresLookup, boolean includeVariables,
      ProgramFeatureService programFeatureService) {
    for (GeomFeature feature : featuresLookup.getFeatures()) {
      addElement(programReferenceService.createFeatureReference(feature));
    }
    if (selected != null && getIndexOf(selected) < 0) {
      addElement(selected);
    }
    setSelectedItem(selected);
  }
}
