/*
 * Generic view contract through which a view receives its presenter of type P.
 */
package net.drarorel.tCloud.view.viewinterface;

public interface BaseView<P> {

    void setPresenter(P presenter);
}
