/*
 * Immutable event that holds one boolean, set at construction and read through getAction.
 */
package net.drarorel.tCloud.feature.ui.email;

public class RefreshRedDotEvent {
    private boolean needHomeRefresh;
    public RefreshRedDotEvent(boolean action){
       this.needHomeRefresh=action;
   }
   public boolean getAction(){
        return needHomeRefresh;
   }
}
