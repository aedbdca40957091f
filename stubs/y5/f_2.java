// Stands in for a minified library interface that TaggedHolder implements; no member of it is
// called in the project.
package y5;

public interface f_2 {
}
