// Stand-in for PolyScope's CircleMoveCard (the host, not part of this project): base of the Circle move card; FixedMode/UnconstrainedMode set the node's orientation mode and swap description and illustration.
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;

import gui.program.CircleMoveNode;
import gui.program.CircleMoveNode.OrientationMode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JLabel;

public abstract class CircleMoveCard extends NodeCard {
  protected final ViewContext view;
  protected final TextResource textResource;
  protected JLabel circleMoveIllustrationLabel;
  protected JLabel circelMoveDescriptionLabel;
  protected AbstractButton fixedRadioButton;
  protected AbstractButton unconstrainedRadioButton;

  protected CircleMoveCard(ViewContext view) {
    this.view = view;
    this.textResource = view.getTextResource(TextResource.class);
    initComponents();
  }

  protected abstract void initComponents();

  @Override
  protected void updateCard() {
    OrientationMode mode = ((CircleMoveNode) getNode()).getOrientationMode();
    (mode == OrientationMode.UNCONSTRAINED ? unconstrainedRadioButton : fixedRadioButton).setSelected(true);
    showMode(mode);
  }

  void showMode(OrientationMode mode) {
    if (mode == OrientationMode.UNCONSTRAINED) {
      circelMoveDescriptionLabel.setText(textResource.circleMoveUnconstrainedDescription());
      circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecUnconstrained());
    } else {
      circelMoveDescriptionLabel.setText(textResource.circleMoveFixedDescription());
      circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecConstant());
    }
  }

  private class ModeAction extends AbstractAction {
    private final CircleMoveCard card;
    private final OrientationMode mode;

    ModeAction(CircleMoveCard card, OrientationMode mode, String name) {
      super(name);
      this.card = card;
      this.mode = mode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      ((CircleMoveNode) card.getNode()).setOrientationMode(mode);
      card.showMode(mode);
    }
  }

  public class FixedMode extends ModeAction {
    public FixedMode(TextResource textResource) {
      this(CircleMoveCard.this, textResource);
    }

    public FixedMode(CircleMoveCard card, TextResource textResource) {
      super(card, OrientationMode.FIXED, textResource.circleMoveFixed());
    }
  }

  public class UnconstrainedMode extends ModeAction {
    public UnconstrainedMode(TextResource textResource) {
      this(CircleMoveCard.this, textResource);
    }

    public UnconstrainedMode(CircleMoveCard card, TextResource textResource) {
      super(card, OrientationMode.UNCONSTRAINED, textResource.circleMoveUnconstrained());
    }
  }
}
