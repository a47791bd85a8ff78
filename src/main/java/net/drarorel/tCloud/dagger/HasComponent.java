/*
 * Lets a fragment ask its host activity for that activity's component of type C.
 */
package net.drarorel.tCloud.dagger;

/**
 * Implemented by an activity that holds a Dagger component, so its fragments can fetch it.
 */
public interface HasComponent<C> {
    C getComponent();
}
