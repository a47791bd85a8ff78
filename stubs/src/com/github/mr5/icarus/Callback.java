// Stand-in for the Icarus editor's Callback (library not served).
package com.github.mr5.icarus;

public interface Callback {
    void run(String params);
}
