// Stand-in for PolyScope's ProgramRootNodeSave (the host, not part of this project): the program's save service as the file actions get it injected (the saving itself is ProgramRootNodePersistence's).
package gui.program;

public class ProgramRootNodeSave {
}
