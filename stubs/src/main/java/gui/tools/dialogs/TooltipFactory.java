// Stand-in for PolyScope's TooltipFactory (the host, not part of this project): shows an information balloon on a component until the next click anywhere.
package gui.tools.dialogs;

import com.ur.swing.BindingRegistration;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import net.java.balloontip.BalloonTip;

public class TooltipFactory {
  public BindingRegistration showInformationTooltipCloseAnyClick(JComponent anchor, String text) {
    final BalloonTip balloon = new BalloonTip(anchor, text);
    final BindingRegistration[] registration = new BindingRegistration[1];
    final AWTEventListener anyClick = new AWTEventListener() {
      @Override
      public void eventDispatched(AWTEvent event) {
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
          registration[0].removeRegistration();
        }
      }
    };
    registration[0] = new BindingRegistration() {
      @Override
      public void removeRegistration() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(anyClick);
        balloon.closeBalloon();
      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(anyClick, AWTEvent.MOUSE_EVENT_MASK);
    return registration[0];
  }
}
