package net.drarorel.stubserver;

/** The endpoints of the app's account area. */
public class AccountEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
