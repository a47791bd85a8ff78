package net.drarorel.stubserver;

/** Answers one path. */
public interface Route {
    Reply answer(Req req, State state);
}
