// Stand-in for PolyScope's ViewContext (the host, not part of this project): what a card needs to build its view: texts, form builder, widget factory, fonts, help ids.
package com.ur.swing;

import com.google.inject.Injector;
import com.ur.swing.help.HelpIdAssigner;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

@Singleton
public class ViewContext {
  private final Injector injector;
  private final HelpIdAssigner helpIdAssigner = new HelpIdAssigner();
  private final URFontFactory fontFactory = new URFontFactoryImpl();

  @Inject
  public ViewContext(Injector injector) {
    this.injector = injector;
  }

  public <T> T getTextResource(Class<T> type) {
    return injector.getInstance(type);
  }

  public FormBuilder createFormBuilder() {
    return new FormBuilder();
  }

  public WidgetFactory createWidgetFactory() {
    return new WidgetFactory();
  }

  public ToolbarBuilder createToolBarBuilder(JPanel toolbar) {
    return new ToolbarBuilder(toolbar);
  }

  public HelpIdAssigner getHelpIdAssigner() {
    return helpIdAssigner;
  }

  public URFontFactory getFontFactory() {
    return fontFactory;
  }
}
