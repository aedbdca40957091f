// Stand-in for a minified library interface that TaskDispatcher names; no members are called.
package app.holder;

public interface ViewHolderCallback {
}
