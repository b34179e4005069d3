/*
 * Supplies the program panel with three tabs (command, graphics and variables), each paired with a
 * localized title in that display order. The map is built on the first getOrderedMap call and the
 * same instance is returned afterwards. Its LinkedHashMap keeps insertion order, which
 * G5RightReplacement follows when stacking its labels.
 */
package com.ur.program.edit.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.view.variables.G5VariableValuesTab;

import gui.polyscope.program.G5GraphicsTab;
import gui.polyscope.program.ProgramPanel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class G5ProgramPanelContribution implements ProgramPanel.ProgramPanelContribution
   {
   //
   // Members
   //
   private Builder builder;
   private ViewContext view;
   private Map<CardPanel, String> result;

   @Inject
   public G5ProgramPanelContribution(Builder builder, ViewContext view)
      {
      this.builder = builder;
      this.view = view;
      }

   private void lazyCreateOrderedMap()
      {
      // The builder is asked for the three panels only on this first call; later calls reuse the
      // stored map.
      if (result == null)
         {
         result = new LinkedHashMap<CardPanel, String>();
         TextResource textResource = view.getTextResource(TextResource.class);
         result.put(builder.get(CommandTab.class), textResource.tabCommand());
         result.put(builder.get(G5GraphicsTab.class), textResource.tabGraphics());
         result.put(builder.get(G5VariableValuesTab.class), textResource.tabVariables());
         }
      }

   /**
    * {@inheritDoc}
    */
   public Map<CardPanel, String> getOrderedMap()
      {
      lazyCreateOrderedMap();
      return result;
      }
   }
