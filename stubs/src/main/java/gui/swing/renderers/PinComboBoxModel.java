// Stand-in for PolyScope's PinComboBoxModel (the host, not part of this project): a combo box model of I/O pins (and placeholder texts) that can select the pin a reference points to.
package gui.swing.renderers;

import com.ur.polyscope.pin.PinReference;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

public class PinComboBoxModel extends DefaultComboBoxModel<Object> {
  public void addAllElements(Collection<?> items) {
    for (Object item : items) {
      addElement(item);
    }
  }

  public void selectPinReference(PinReference reference) {
    setSelectedItem(reference.getPin());
  }
}
