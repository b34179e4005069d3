// Stand-in for PolyScope's BindingRegistration (the host, not part of this project): undoes a binding (a validator, a shown tooltip).
package com.ur.swing;

public interface BindingRegistration {
  BindingRegistration NULL_REGISTRATION = new BindingRegistration() {
    @Override
    public void removeRegistration() {
    }
  };

  void removeRegistration();
}
