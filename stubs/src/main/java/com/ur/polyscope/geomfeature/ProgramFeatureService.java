// Stand-in for PolyScope's ProgramFeatureService (the host, not part of this project): the features the program itself defines, handed to feature pickers.
package com.ur.polyscope.geomfeature;

import javax.inject.Singleton;

@Singleton
public class ProgramFeatureService
{
}
