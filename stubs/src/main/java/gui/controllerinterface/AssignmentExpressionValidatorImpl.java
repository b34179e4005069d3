// Stand-in for PolyScope's AssignmentExpressionValidatorImpl (the host, not part of this project): the validator an expression field uses for assignment expressions (the stand-in's expression field only keeps it).
package gui.controllerinterface;

public class AssignmentExpressionValidatorImpl
{
}
