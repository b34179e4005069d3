package com.ur.program.control;

import com.ur.swing.MouseEventActionWrapper;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g3.UniversalRobotsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * A mouseable panel that looks like a button but lets you set the text for the 
 * top and bottom line. It also supports setting actions, and you can simulate the 
 * action firing with a call to {@link #fireAction()}.
 */
public class G5PlayFromSelectionLinePanel extends JPanel
{
  private static final String TRUNCATE_SUFFIX = "...";
  private static final int TRUNCATE_LENGTH = 25;
  private final Icon icon;
  private final String topLabelText;
  private final WidgetFactory widgetFactory;
  private final URFontFactory fontFactory;

  private JLabel updateableLabel;
  private JLabel iconLabel;
  private JPanel textPanel;
  private JLabel topLabel;

  private boolean initialized;
  private MouseListener previousListener;

  public G5PlayFromSelectionLinePanel(WidgetFactory widgetFactory, URFontFactory fontFactory, Icon icon, String topLabelText)
  {
    this.widgetFactory = widgetFactory;
    this.fontFactory = fontFactory;
    this.icon = icon;
    this.topLabelText = topLabelText;
  }

  /**
   * Inits all of the internal components of this panel. Returns this panel 
   * after initing the components, or early returns this panel 
   * if the panel is already inited.
   */
  public G5PlayFromSelectionLinePanel initComponents()
  {
    // Repeat calls are ignored. setEnabled, setAction and setSecondaryLabelText need this call
    // first.
    if (initialized)
    {
      return this;
    }
    initialized = true;
    setBackground(Color.WHITE);
    setLayout(new BorderLayout());
    
    setBorder(new LineBorder(UniversalRobotsLookAndFeel.UNIVERSAL_ROBOTS_BLUE, 2));
    
    iconLabel = widgetFactory.createLabel(icon);
    iconLabel.setBorder(new EmptyBorder(0,5,0,5));
    add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);
    
    textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));
    add(textPanel, BorderLayout.CENTER);
    
    topLabel = widgetFactory.createLabel(topLabelText);
    topLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Typeface.SANS_SERIF, URFontFactory.Size.DEFAULT));
    topLabel.setBorder(new EmptyBorder(5, 2, 0, 25));
    textPanel.add(topLabel);
    textPanel.add(Box.createRigidArea(new Dimension(1, 3)));
    
    updateableLabel = widgetFactory.createLabel("");
    updateableLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Typeface.SANS_SERIF, URFontFactory.Style.BOLD, URFontFactory.Size.DEFAULT));
    updateableLabel.setBorder(new EmptyBorder(0, 4, 5, 5));
    textPanel.add(updateableLabel);
    
    return this;
  }
  
  /**
   * Sets the secondary label text - this is the text that will be updated 
   * frequently - do not set the topLabelText, which should always reference 
   * what the line is for.
   */
  public void setSecondaryLabelText(String text)
  {
    // Throws on null text, and on any call before initComponents(), because updateableLabel is
    // created there.
    if (text.length() > TRUNCATE_LENGTH)
    {
      // Keeps TRUNCATE_LENGTH - 4 characters and adds the suffix, so the result is one shorter
      // than TRUNCATE_LENGTH: a 30-character text becomes 21 characters plus "...", 24 in all.
      // Text of exactly 25 characters is left unchanged.
      text = text.substring(0, TRUNCATE_LENGTH - TRUNCATE_SUFFIX.length() - 1) + TRUNCATE_SUFFIX;
    }
    updateableLabel.setText(text);
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    iconLabel.setEnabled(enabled);
    textPanel.setEnabled(enabled);
    topLabel.setEnabled(enabled);
    updateableLabel.setEnabled(enabled);
  }

  private void removeListener()
  {
    if (previousListener == null)
    {
      return;
    }
    removeMouseListener(previousListener);
    iconLabel.removeMouseListener(previousListener);
    textPanel.removeMouseListener(previousListener);
    topLabel.removeMouseListener(previousListener);
    updateableLabel.removeMouseListener(previousListener);
  }

  public void setAction(Action action)
  {
    // Detaches the earlier wrapper first, so the panel holds at most one action and a click never
    // fires two.
    removeListener();
    if (action == null)
    {
      // Cleared so that a later removeListener() does nothing.
      previousListener = null;
      return;
    }
    MouseListener listener = new MouseEventActionWrapper(action);
    // The same wrapper goes on the panel and on every child, so a click over the icon, the text
    // panel or either label fires the action too.
    addMouseListener(listener);
    iconLabel.addMouseListener(listener);
    textPanel.addMouseListener(listener);
    topLabel.addMouseListener(listener);
    updateableLabel.addMouseListener(listener);
    previousListener = listener;
  }
  
  /**
   * Does a call from within this package to fire the action. 
   */
  void fireAction()
  {
    // Reads only this panel's own listeners, not the children's, so the action fires once. The
    // event passed is null.
    for (MouseListener ml : getMouseListeners())
    {
      if (ml instanceof MouseEventActionWrapper)
      {
        ((MouseEventActionWrapper) ml).actionPerformed(null);
      }
    }
  }
}
