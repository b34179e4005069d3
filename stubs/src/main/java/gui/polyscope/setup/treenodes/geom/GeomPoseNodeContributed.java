// Stand-in for PolyScope's GeomPoseNodeContributed (the host, not part of this project): marks a feature that a pose node of the installation contributes (it cannot be renamed).
package gui.polyscope.setup.treenodes.geom;

public interface GeomPoseNodeContributed
{
}
