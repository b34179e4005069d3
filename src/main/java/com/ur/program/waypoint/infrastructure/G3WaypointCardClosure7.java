package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class G3WaypointCardClosure7 implements ActionListener {
   final G3WaypointCard card;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   G3WaypointCardClosure7(G3WaypointCard card) {
      this.card = card;
   }

   @Override
   @CompoundProgramChange
   public void actionPerformed(ActionEvent event) {
      // The body runs through the undo/redo aspect as one compound program change
      G3WaypointCard$7$AjcClosure1 closure = new G3WaypointCard$7$AjcClosure1(new Object[]{this, event, Factory.makeJP(ajc$tjp_0, this, this, event)});
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
   }

   static final void actionPerformed_aroundBody0(G3WaypointCardClosure7 listener, ActionEvent event, JoinPoint joinPoint) {
      AbstractProgramNode newNode = listener.card.createNewWaypointNode();
      listener.card.editProgramService.insertNodeBefore(newNode, (AbstractProgramNode)listener.card.getNode());
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("G3WaypointCard.java", G3WaypointCardClosure7.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "actionPerformed", "com.ur.program.waypoint.infrastructure.G3WaypointCard$7", "java.awt.event.ActionEvent", "evt", "", "void"), 337);
   }
}
