package util;

/**
 * Stand-in for a minified library page/tab entry; no members are read.
 */
public class PageItem {
}
