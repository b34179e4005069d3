// Stand-in for PolyScope's Subscription (the host, not part of this project): ends a listener's or subscriber's registration.
package com.ur.util.event;

public interface Subscription {
  Subscription NULL = new Subscription() {
    @Override
    public void dispose() {
    }
  };

  void dispose();
}
