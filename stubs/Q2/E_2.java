// Stands in for a minified library internal: the request settings a TaggedHolder settings call
// is made with; nothing is read from it.
package Q2;

public class E_2 {
}
