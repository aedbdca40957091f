// Stand-in for Glide's decoded resource under the minified name the code uses.
package resource;

public interface Resource {
}
