// Stand-in for PolyScope's BindingRegistrationWasClosed (the host, not part of this project): the registration of a shown balloon; removing it closes the balloon.
package com.ur.swing;

public interface BindingRegistrationWasClosed extends BindingRegistration {
}
