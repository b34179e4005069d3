// Stand-in for PolyScope's G3UntilCard (the host, not part of this project): the G3 card of an Until node.
package gui.program.until;

public class G3UntilCard extends UntilCard {
}
