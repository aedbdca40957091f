// Stands in for a minified library interface that b4.a_2 implements; no member of it is called in
// the project.
package y3;

public interface x_2 {
}
