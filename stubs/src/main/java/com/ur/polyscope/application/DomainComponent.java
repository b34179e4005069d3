// Stand-in for PolyScope's DomainComponent (the host, not part of this project): a piece of domain data a ViewComponent shows and edits.
package com.ur.polyscope.application;

public interface DomainComponent
{
}
