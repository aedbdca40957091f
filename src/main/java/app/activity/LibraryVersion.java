/*
 * Immutable pair of a library name and a version string, with equals, hashCode and toString built
 * from both fields.
 */
package app.activity;

public final class LibraryVersion {

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only version is checked; libraryName may be null, and equals and hashCode allow for it.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return (this.libraryName == null ? other.libraryName == null : this.libraryName.equals(other.libraryName))
          && version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null name hashes as 0 before the version's hash is mixed in, matching the null handling in
    // equals, so equal instances always hash equally.
    return ((libraryName == null ? 0 : libraryName.hashCode()) ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}")
        .toString();
  }
}
