package com.gmail.cjpthoughts.learngeezwriting;

/**
 * One menu label; the adapter shows char1 as the row text and routes clicks by it.
 */
public class MenuItem
{
    public String char1;

    public MenuItem(String char1)
    {
        this.char1 = char1;
    }
}
