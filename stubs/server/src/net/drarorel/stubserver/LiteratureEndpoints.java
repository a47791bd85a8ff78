package net.drarorel.stubserver;

/** The endpoints of the app's literature area. */
public class LiteratureEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
    }
}
