/*
 * Plain holder for one earn-rubies offer; all fields are public and unchecked, and status keeps
 * its text codes.
 */
package model;

/** One offer of the earn-rubies list (PriroRa); status "0" not installed, "1" installed, "2" clicked, "3" rewarded. */
public final class EarnItem {
    public String name;
    public String packageName;
    public String installUrl;
    public String iconUrl;
    public String reward;
    public boolean isWeb;
    public String status;
}
