package com.gmail.cjpthoughts.learngeezwriting;

/**
 * One menu entry; the adapter shows its label as the row text and routes clicks by it.
 */
public class MenuItem
{
    public String label;

    public MenuItem(String label)
    {
        this.label = label;
    }
}
