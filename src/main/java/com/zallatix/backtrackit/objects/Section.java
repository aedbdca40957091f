/*
 * Plain holder that Gson fills field by field. A boolean missing from the JSON stays false, and
 * because data is a raw List, Gson fills its elements with generic JSON values rather than typed
 * objects.
 */
package com.zallatix.backtrackit.objects;

import java.util.List;

/**
 * Home page section, parsed from JSON by Gson. type selects the row layout; data holds the
 * section's items.
 */
public class Section {
    public String type;
    public String id;
    public String title;
    public String subtitle;
    public String text;
    public String bottomText;
    /**
     * Colour text as read by Color.parseColor, for example "#FF0000".
     */
    public String color;
    public String backgroundImage;
    public String seeAllId;
    public String displayType;
    public boolean addTopMargin;
    public boolean onlyForFreeUsers;
    public List data;

    public Section() {
    }
}
