// Stand-in for a minified library internal: a marker type that Q2.m_2 listeners receive.
package N0;

public interface d_2 {
}
