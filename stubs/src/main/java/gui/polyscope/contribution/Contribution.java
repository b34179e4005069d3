// Stand-in for PolyScope's Contribution (the host, not part of this project): a URCap node's contribution and the extras (icon, menu category, ...) it offers.
package gui.polyscope.contribution;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.util.Optional;

public class Contribution
{
  private final ExtendedContribution extendedContribution;

  public Contribution(ExtendedContribution extendedContribution)
  {
    this.extendedContribution = extendedContribution;
  }

  public Optional<ExtendedContribution> getExtendedContribution()
  {
    return extendedContribution == null ? Optional.<ExtendedContribution>empty() : Optional.of(extendedContribution);
  }

  public <T> Optional<T> getContributionAs(Class<T> type)
  {
    return type.isInstance(extendedContribution) ? Optional.of(type.cast(extendedContribution)) : Optional.<T>empty();
  }
}
