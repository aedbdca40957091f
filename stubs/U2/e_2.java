// Stands in for a minified library interface that TaggedHolder implements; no member of it is
// called in the project.
package U2;

public interface e_2 {
}
