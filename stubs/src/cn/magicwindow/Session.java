// Stand-in for the MagicWindow mLink SDK (not served): it keeps no session, so there is nothing to flush.
package cn.magicwindow;

public class Session {
    public static void onKillProcess() {
    }
}
