// Stand-in for PolyScope's CompletedListener (the host, not part of this project): told when an input picker is applied or cancelled.
package com.ur.swing;

public interface CompletedListener {
  void requestApply();

  void requestCancel();

  abstract class Template implements CompletedListener {
    @Override
    public void requestApply() {
    }

    @Override
    public void requestCancel() {
    }
  }
}
