// Stand-in for PolyScope's G5UntilCard (the host, not part of this project): the G5 card of an Until node.
package gui.program.until;

public class G5UntilCard extends UntilCard {
}
