// Stand-in for Luban's CompressionPredicate (library not served).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
