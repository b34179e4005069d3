// Stand-in for PolyScope's DisplayMessageFactory (the host, not part of this project): shows short messages in balloon tips on a component.
package com.ur.swing;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

public final class DisplayMessageFactory {
  private static final int TIMEOUT_MILLISECONDS = 3000;

  public enum WarningLevel {
    INFORMATION(new Color(255, 255, 225)), WARNING(new Color(255, 230, 160));

    private final Color fillColor;

    WarningLevel(Color fillColor) {
      this.fillColor = fillColor;
    }

    public Color getFillColor() {
      return fillColor;
    }
  }

  public static class MessageBalloonStyle extends RoundedBalloonStyle {
    private final WarningLevel warningLevel;

    public MessageBalloonStyle(WarningLevel warningLevel) {
      super(5, 5, warningLevel.getFillColor(), Color.GRAY);
      this.warningLevel = warningLevel;
    }

    public WarningLevel getWarningLevel() {
      return warningLevel;
    }
  }

  private DisplayMessageFactory() {
  }

  public static void inform(JComponent anchor, String text) {
    TimingUtils.showTimedBalloon(balloon(anchor, text, BalloonTip.AttachLocation.NORTH, null), TIMEOUT_MILLISECONDS);
  }

  public static void informCloseAnyClick(JComponent anchor, String text, BalloonTip.AttachLocation location, Dimension size,
      JComponent contents) {
    final BalloonTip balloon = balloon(anchor, text, location, contents);
    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
      @Override
      public void eventDispatched(AWTEvent event) {
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
          Toolkit.getDefaultToolkit().removeAWTEventListener(this);
          balloon.closeBalloon();
        }
      }
    }, AWTEvent.MOUSE_EVENT_MASK);
  }

  public static BindingRegistrationWasClosed informationWithoutTimeout(JComponent anchor, String text,
      BalloonTip.AttachLocation location, Dimension size, JComponent contents) {
    final BalloonTip balloon = balloon(anchor, text, location, contents);
    return new BindingRegistrationWasClosed() {
      @Override
      public void removeRegistration() {
        balloon.closeBalloon();
      }
    };
  }

  private static BalloonTip balloon(JComponent anchor, String text, BalloonTip.AttachLocation location, JComponent contents) {
    JComponent shown = contents;
    if (shown == null) {
      shown = new JLabel(text);
    }
    return new BalloonTip(anchor, shown, new MessageBalloonStyle(WarningLevel.INFORMATION), BalloonTip.Orientation.LEFT_ABOVE,
        location, 15, 15, false);
  }
}
