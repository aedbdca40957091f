package menu;

// Stand-in for the minified appcompat MenuBuilder handed to its callback: the same menu builder
// as MenuBuilder, under the name the callbacks use.
public class MenuModel extends MenuBuilder {
    public MenuModel(android.content.Context context) {
        super(context);
    }
}
