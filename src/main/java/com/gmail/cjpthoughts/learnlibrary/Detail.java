/*
 * A plain value holder with public mutable fields; the constructor copies its three arguments
 * without checking them for null or range.
 */
package com.gmail.cjpthoughts.learnlibrary;

/**
 * One glossary cell: the character, its transliteration shown small below it, and its index in
 * the characters array, which a tap hands to the drawing screen.
 */
public class Detail
{
    public String character;
    public String smallCharacter;
    public int index;

    public Detail(String character, String smallCharacter, int index)
    {
        this.character = character;
        this.smallCharacter = smallCharacter;
        this.index = index;
    }
}
