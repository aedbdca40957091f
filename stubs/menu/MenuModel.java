package menu;

// Stand-in for the minified appcompat MenuBuilder handed to its callback.
public class MenuModel {
}
