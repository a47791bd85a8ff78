/*
 * Observer whose update only calls toString on the argument and discards the result.
 */
package com.drarorel.android.live.inter;

import java.util.Observable;
import java.util.Observer;

public class MessageImpl implements Observer{

    @Override
    public void update(Observable o, Object arg) {
        arg.toString();
    }
}
