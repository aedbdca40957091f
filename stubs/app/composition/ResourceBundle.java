// Stand-in for a minified library internal (a Glide/Firebase provider handed to a component
// factory); no members are called.
package app.composition;

public class ResourceBundle {
}
