/*
 * Builds a c_2 from a given TabSession.
 */
package D0;

public interface SessionCreator {
    c_2 create(TabSession session);
}
