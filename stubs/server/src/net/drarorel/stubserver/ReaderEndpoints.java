package net.drarorel.stubserver;

/** The endpoints of the app's reader area. */
public class ReaderEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
