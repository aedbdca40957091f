// Stand-in for Retrofit's body converter type (library internal inlined in the app).
package rest;

public interface ItemMapper {
}
