/*
 * Stand-in for MenuDrawer (SimonVT, 2.x)'s Position enum: the side the menu is on. Only the side that the
 * app uses.
 */
package net.simonvt.menudrawer;

public enum Position {
    RIGHT
}
