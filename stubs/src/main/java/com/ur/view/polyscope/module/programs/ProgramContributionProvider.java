// Stand-in for PolyScope's ProgramContributionProvider (the host, not part of this project): holds the contributed node factories and hands each to a factory site.
package com.ur.view.polyscope.module.programs;

import gui.polyscope.program.ProgramFactorySite;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProgramContributionProvider
{
  private final List<ProgramModule.ContributableProgramNodeFactory> factories = new ArrayList<ProgramModule.ContributableProgramNodeFactory>();
  private final List<ProgramFactorySite> sites = new ArrayList<ProgramFactorySite>();

  public void addFactory(ProgramModule.ContributableProgramNodeFactory factory)
  {
    factories.add(factory);
    for (ProgramFactorySite site : sites) {
      site.addProgramNodeFactory(factory);
    }
  }

  public void contributeToProgramFactory(ProgramFactorySite site)
  {
    sites.add(site);
    for (ProgramModule.ContributableProgramNodeFactory factory : factories) {
      site.addProgramNodeFactory(factory);
    }
  }
}
