/*
 * Plain holder of a loading row's text. Unlike the other row items, it does not implement
 * StringFilter.
 */
package com.zallatix.backtrackit.objects;

/**
 * Loading row of a home section; content is the text it shows.
 */
public class ProgressItem {
    public String content;
}
