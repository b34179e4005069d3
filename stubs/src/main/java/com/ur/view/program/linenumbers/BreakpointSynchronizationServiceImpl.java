// Stand-in for PolyScope's BreakpointSynchronizationServiceImpl (the host, not part of this project): the G5 form the bundle binds.
package com.ur.view.program.linenumbers;

public class BreakpointSynchronizationServiceImpl implements BreakpointSynchronizationService
{
}
