// Stand-in for Glide's decode options under the minified name the code uses.
package common;

public class Options {
}
