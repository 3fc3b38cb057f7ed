/*
 * Tracks an on/off state for a node plus the set of nodes that depend on it; turning a node off
 * cascades through every dependent, while turning it on only notifies direct dependents through
 * onActivated.
 */
package com.belbevio.muse.desktop;

import java.util.HashSet;

public class DependencyNode {
  HashSet<DependencyNode> dependents = new HashSet<>(2);
  int state = 0;

  public void addDependent(DependencyNode n) {
    dependents.add(n);
  }

  public void reset(){
    state = 0;
    dependents.clear();
  }

  public void deactivate() {
    state = 0;
    for (DependencyNode n : dependents) {
      n.deactivate();
    }
  }

  public void activate() {
    state = 1;
    for (DependencyNode n : dependents) {
      n.onActivated();
    }
  }

  public boolean isActive() {
    return state == 1;
  }

  public void onActivated() {
  }
}
