/*
 * Stand-in for MenuDrawer (SimonVT)'s Position enum (a.a.a.m as the app names it): the side the menu is
 * on. Only the side that the app uses.
 */
package a.a.a;

public enum m {
    RIGHT
}
