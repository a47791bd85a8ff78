/*
 * Declares an empty javax.inject @Scope annotation for marking scoped bindings.
 */
package net.drarorel.tCloud.view.activity;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
