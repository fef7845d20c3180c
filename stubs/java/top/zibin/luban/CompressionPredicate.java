/* Stand-in for Luban (top.zibin.luban), which no registry serves: decides whether a path is compressed at all. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
